/*
 * Declares a recognizer that turns an image, in either of two input forms, into Text delivered
 * through a Task; close is bound to the lifecycle's destroy event.
 */
package text;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

import detector.BaseDao;
import image.ImageSource;
import ld.h_2;

public interface TextRecognizer extends BaseDao<Text>, OptionalModuleApi {

  @NonNull
  Task<Text> process(@NonNull h_2 inputImage);

  @NonNull
  Task<Text> process(@NonNull ImageSource mlImage);

  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();
}
