#!/usr/bin/env bash
# Maven runs this in generate-sources (see pom.xml): it unpacks the AARs that the dependency
# plugin copied to target/aars, puts their classes in target/classes, runs Debian's aapt over
# the app's and the AARs' resources (R sources and target/resources.ap_), and writes the file
# through which Robolectric finds those resources.
set -euo pipefail
t=target
rm -rf $t/aars-unpacked
mkdir -p $t/aars-unpacked $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for aar in $t/aars/*.aar; do
  d=$t/aars-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    # unzip exits 11 when a jar holds nothing but what is left out
    [ ! -f "$jar" ] || unzip -qo "$jar" -x 'META-INF/*' 'module-info.class' -d $t/classes 2>/dev/null || [ $? -eq 11 ]
  done
  if [ -d "$d/res" ]; then
    # aapt v1 does not know the <id name="x"/> shorthand
    { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.prilalia.deficiencies
END
