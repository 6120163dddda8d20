#!/bin/sh
# Run by exec-maven-plugin (generate-sources) after maven-dependency-plugin has copied every
# AAR dependency, compile and test scope, to target/aar/<groupId>.<artifactId>.aar.
#  1. unpack each AAR and its classes.jar (+ libs/*.jar) into target/classes (javac, surefire);
#  2. aapt (v1): app res + every AAR's res -> R.java for the app and for each library package
#     (target/generated-sources/r) and the compiled resources (target/resources.ap_);
#  3. tell Robolectric where they are: com/android/tools/test_config.properties.
set -eu
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$PWD/target
rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES="-S src/main/res"   # first -S wins: the app's resources override the libraries'
PKGS=""
for aar in "$T"/aar/*.aar; do
  d=$T/aar/x/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then RES="$RES -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then   # library has resources -> its code may use its own R
    PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
PKGS="$PKGS com.androidadvance.topsnackbar"   # the TSnackbar replacement (stubs/java) reads its R.id.snackbar_text
PKGS=$(echo $PKGS | tr ' ' '\n' | sort -u | paste -sd: -)
echo "aapt --extra-packages $PKGS"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets $RES -I "$FRAMEWORK" \
  --extra-packages "$PKGS" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.evrolor.lifehack
PROPS
