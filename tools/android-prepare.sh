#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: selects the first-commit sources listed in sources.list,
# unpacks AAR classes onto the class path, builds the resources with Debian's aapt2 into target/android/resources.ap_
# and the R classes, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
AAPT2=${AAPT2:-aapt2}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
JAVAC=${JAVAC:-javac}
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/android"

# 1. First-commit sources brought into the build.
rm -rf "$T/selected-sources"
while IFS= read -r f; do
  [ -z "$f" ] && continue
  case "$f" in \#*) continue;; esac
  [ -f "$f" ] || { echo "sources.list: missing $f" >&2; exit 1; }
  rel=${f#src/main/java/}
  mkdir -p "$T/selected-sources/$(dirname "$rel")"
  ln -s "$ROOT/$f" "$T/selected-sources/$rel"
done < sources.list

# 2. AAR classes and resources.
unpack() { # $1 aar dir, $2 class output dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    stamp="$T/android/unpacked/$name"
    [ -e "$stamp" ] && continue
    tmp=$(mktemp -d)
    unzip -q -o "$aar" -d "$tmp"
    [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF'
    for j in "$tmp"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF'; done
    if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
      rm -rf "$T/android/aar-res/$name"; mkdir -p "$T/android/aar-res"
      cp -r "$tmp/res" "$T/android/aar-res/$name"
      python3 tools/res-compat.py "$T/android/aar-res/$name"
      mkdir -p "$T/android/compiled"
      "$AAPT2" compile --dir "$T/android/aar-res/$name" -o "$T/android/compiled/$name.zip"
    fi
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 > "$T/android/pkg-$name.txt" || true
    rm -rf "$tmp"
    mkdir -p "$T/android/unpacked"; touch "$stamp"
  done
}
unpack "$T/aars/main" "$T/classes"
unpack "$T/aars/test" "$T/test-classes"

# 3. App resources, linked over the AARs' (the app comes last).
sum=$( (find src/main/res src/main/assets src/main/AndroidManifest.xml sources.list -type f 2>/dev/null | sort | xargs cat; ls "$T/android/compiled" 2>/dev/null) | md5sum | cut -c1-32)
if [ "$(cat "$T/android/res.sum" 2>/dev/null)" != "$sum" ] || [ ! -f "$T/android/resources.ap_" ] || [ ! -d "$T/classes/com/ixsavo/www" ]; then
  rm -f "$T/android/app.zip"
  "$AAPT2" compile --dir src/main/res -o "$T/android/app.zip"
  # The R packages: the manifest's, each one the code imports an R from, and each AAR's.
  pkgs=$( (grep -rhoE '(import +)?[a-z][a-z0-9_]*(\.[a-z][a-z0-9_]*)+\.R\b' src/main/java src/main/kotlin stubs 2>/dev/null \
            | sed -E 's/^import +//; s/\.R$//' ; cat "$T"/android/pkg-*.txt) | grep -v '^android$' | sort -u | grep -vx 'com.ixsavo.www' | paste -sd: -)
  overlays=()
  for z in "$T"/android/compiled/*.zip; do [ -e "$z" ] && overlays+=(-R "$z"); done
  assets=()
  [ -d src/main/assets ] && assets=(-A src/main/assets)
  rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
  "$AAPT2" link -o "$T/android/resources.ap_" -I "$FRAMEWORK_RES" --manifest src/main/AndroidManifest.xml \
    --java "$T/generated-sources/aapt" --extra-packages "$pkgs" --auto-add-overlay "${overlays[@]}" \
    -R "$T/android/app.zip" "${assets[@]}" --output-text-symbols "$T/android/R.txt" --no-version-vectors
  python3 tools/res-compat.py --fix-r "$T/generated-sources/aapt"
  find "$T/generated-sources/aapt" -name R.java > "$T/android/r-files.txt"
  "$JAVAC" --release 17 -nowarn -d "$T/classes" @"$T/android/r-files.txt"
  # javac copies R ids into the classes that use them: new ids mean the Java sources compile again.
  find -L "$T/selected-sources" src/main/kotlin stubs -name '*.java' -exec touch {} + 2>/dev/null || true
  echo "$sum" > "$T/android/res.sum"
fi

# 4. Robolectric reads the manifest and resource package from here; sdk=35 comes from robolectric.properties.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=com.ixsavo.www
PROPS
