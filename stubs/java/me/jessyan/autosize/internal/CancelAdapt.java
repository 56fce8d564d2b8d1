// Stand-in for AndroidAutoSize's CancelAdapt (me.jessyan.autosize, not served): the marker by which
// an activity opts out of screen adaptation. Nothing adapts screens here, so it only marks.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
