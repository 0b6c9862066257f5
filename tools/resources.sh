#!/usr/bin/env bash
# Build step (run by Maven's generate-sources phase from the project root): makes the AARs that Maven copied into
# target/aar usable without the Android Gradle plugin. SmartRefreshLayout's AARs are rewritten to AndroidX with the
# served jetifier; every AAR's classes go into target/classes (test AARs into target/test-classes); Debian's aapt then
# compiles src/main/res with every library's res into target/resources.ap_ (read by Robolectric) and writes the R
# classes of the app, of the other R packages the code reads and of every library.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_R_PACKAGES="com.calnelor.cloudgame.gameplay:com.calnelor.cloudgame.network"

rm -rf "$T/aar-x" "$T/libres" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/libres" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

for aar in "$T"/aar/refresh-*.aar; do
  java -cp "$T/jetifier/*" tools/Jetify.java "$aar" "$aar.jetified" 2>/dev/null
  mv "$aar.jetified" "$aar"
done

unpack_classes() { # jar, destination
  unzip -q -o "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' \
    'META-INF/versions/*' 2>/dev/null || true
}

packages=$APP_R_PACKAGES
res_args=(-S src/main/res)
for aar in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  unzip -q -o "$aar" -d "$dir"
  case "$aar" in */aar-test/*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  [ -f "$dir/classes.jar" ] && unpack_classes "$dir/classes.jar" "$out"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unpack_classes "$jar" "$out"; done
  case "$aar" in */aar-test/*) continue ;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    python3 tools/fixres.py "$dir/res" "$T/libres/$name"
    res_args+=(-S "$T/libres/$name")
  fi
done

asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$packages" -J "$T/generated-sources/r" -F "$T/resources.ap_"

# android:lStar (API 31) is unknown to aapt1 and was dropped from the libraries' ColorStateListItem styleable; their
# code still reads ColorStateListItem_android_lStar, so it gets the index of the library's own lStar attribute (unset
# values give the caller's default either way).
grep -rl 'ColorStateListItem_lStar' "$T/generated-sources/r" | while read -r r; do
  grep -q 'ColorStateListItem_android_lStar' "$r" ||
    sed -i 's/\(\s*public static final int ColorStateListItem_lStar\s*=\s*\)\([0-9]*\);/&\n        public static final int ColorStateListItem_android_lStar=\2;/' "$r"
done
