#!/bin/sh
# Unpacks the AARs, makes their resources readable by aapt v1, compiles all resources, writes R
# for the app, for every AAR package and for the library packages whose R the code imports.
set -e
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
OWN=com.android.base:com.meltezo.adsdkgroup:org.cocos2dx.lib:com.qq.e:com.iBookStar:com.lechuan.midunovel.view
rm -rf $T/aar && mkdir -p $T/aar $T/generated-sources/r
for f in $T/aars/*.aar; do d=$T/aar/$(basename $f .aar); mkdir -p $d; unzip -qo $f -d $d; done
for f in $T/aar/*/res/values/values.xml; do
  [ -f "$f" ] && sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' $f
done
mkdir -p $T/classes; for f in $T/aar/*/classes.jar; do unzip -qo $f -d $T/classes -x "META-INF/*"; done
# Kotlin finds an AAR's top-level functions (e.g. lifecycleScope) through its .kotlin_module files.
for f in $T/aar/*/classes.jar; do unzip -qo $f "META-INF/*.kotlin_module" -d $T/classes 2>/dev/null || true; done
python3 build/jetify.py $T/classes/com/scwang
pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  $(for d in $T/aar/*/res; do [ -d $d ] && echo -S $d; done) $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $pk:$OWN
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$(cd $T && pwd)/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
