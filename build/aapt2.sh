#!/bin/bash
# Links src/main/res (and stubs/res) with every AAR's res/ through aapt2, giving the R classes and the
# resource apk that Robolectric loads. The stable ids come from Resources2.java, so each resource
# named there gets the number written there.
set -e
T=target; A2=/usr/lib/android-sdk/build-tools/debian/aapt2
PKG=com.veldavia.mateai
mkdir -p $T/generated-sources/r $T/classes/com/android/tools $T/res-compiled
python3 - src/main/java/com/veldavia/mateai/Resources2.java $PKG > $T/stable-ids.txt <<'PY'
import re, sys
kinds = {"Anim": "anim", "Attr": "attr", "Color2": "color", "Dimen": "dimen", "Drawable2": "drawable", "Id": "id",
         "Layout": "layout", "Menu": "menu", "Mipmap": "mipmap", "Raw": "raw", "Strings": "string", "Style": "style", "Xml": "xml"}
kind = None
for line in open(sys.argv[1]):
    m = re.match(r"\s*public static final class (\w+)", line)
    if m: kind = kinds.get(m.group(1)); continue
    m = re.match(r"\s*public static int (\w+) = (\d+);", line)
    if m and kind: print(f"{sys.argv[2]}:{kind}/{m.group(1)} = 0x{int(m.group(2)):08x}")
PY
L=(); P=()
for a in $T/aar/*.aar; do
  d=${a%.aar}; n=$(basename $d)
  if [ ! -f $d/.done ] || [ ! -f $T/classes/.aars-unpacked ]; then   # unpacked once per target/
    rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
    [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar && rm -f META-INF/MANIFEST.MF module-info.class)
    if [ -d $d/res ]; then
      # framework-res.apk is API 29: drop the android:lStar items that newer AARs carry
      grep -rl 'android:lStar' $d/res | xargs -r sed -i '/android:lStar/d'
      $A2 compile --dir $d/res -o $T/res-compiled/$n.zip
    fi
    touch $d/.done
  fi
  [ -d $d/res ] && L+=(-R $T/res-compiled/$n.zip)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$pkg" ] && P+=("$pkg")
done
touch $T/classes/.aars-unpacked
for r in stubs/res src/main/res; do
  [ -d $r ] && { $A2 compile --dir $r -o $T/res-compiled/$(echo $r | tr / _).zip; L+=(-R $T/res-compiled/$(echo $r | tr / _).zip); }
done
P+=(com.google.android.ads.nativetemplates)
$A2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  "${L[@]}" --auto-add-overlay --java $T/generated-sources/r --custom-package $PKG \
  --extra-packages "$(IFS=:; echo "${P[*]}")" --stable-ids $T/stable-ids.txt -o $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$PKG
P
