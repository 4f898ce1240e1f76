#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the class paths, writes BuildConfig, and has Debian's aapt
# build R for the app and each library and the resources apk (with the assets) that Robolectric
# loads, named in com/android/tools/test_config.properties.
set -euo pipefail
t=$PWD/target
res=() pkgs=()
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r/ere/nmodzz89"
for aar in "$t"/aar/*.aar; do
  d=$t/aars/$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  dest=$t/classes
  [[ $aar == */monitor-* ]] && dest=$t/test-classes
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
  done
  pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then
    # aapt v1 refuses a format= on an android: attr inside declare-styleable (constraintlayout).
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
    res+=(-S "$d/res")
  fi
done
cat > "$t/generated-sources/r/ere/nmodzz89/BuildConfig.java" <<'JAVA'
package ere.nmodzz89;

public final class BuildConfig {
  public static final String APPLICATION_ID = "ere.nmodzz89";
}
JAVA
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf '%s\n' "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_resource_apk=$t/resources.ap_" "android_custom_package=ere.nmodzz89" \
  > "$t/test-classes/com/android/tools/test_config.properties"
