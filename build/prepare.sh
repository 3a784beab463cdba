#!/usr/bin/env bash
# Run by Maven (generate-sources). Plain Maven can't use Android libraries (aar) as they come:
# this unpacks each one that Maven copied to target/aar, puts its classes.jar on the class path
# (target/classes, or target/test-classes for the test-only androidx ones), and has Debian's aapt
# build R.java and the resource package from the app's res and the libraries' res. Robolectric
# finds that package through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=target
rm -rf $t/aar-x
mkdir -p $t/aar-x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=()
for a in $t/aar/*.aar; do
    n=$(basename "$a" .aar)
    d=$t/aar-x/$n
    unzip -qo "$a" -d "$d"
    case $n in androidx.*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out -x 'META-INF/MANIFEST.MF'
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.mediacompat:android.support.transition:android.support.coreui:android.support.coreutils:android.support.fragment:android.support.graphics.drawable:de.hdodenhof.circleimageview:com.valnono.utils
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$top/$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.melvorix.onebuy.rider
END
