#!/usr/bin/env bash
# Puts the AAR dependencies on the class path: Maven leaves them out. Each AAR that
# maven-dependency-plugin listed is unpacked under target/android/aars/, and its classes.jar and
# libs/*.jar are unzipped into target/classes (test-only AARs into target/test-classes).
set -euo pipefail
target=$1
mkdir -p "$target/android/aars" "$target/classes" "$target/test-classes"
list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
main=$(list "$target/android/aars-main.txt")
for aar in $(list "$target/android/aars-test.txt"); do
  name=$(basename "$aar" .aar)
  dir="$target/android/aars/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # Debian's framework-res (API 29) has no android:lStar; library colour lists drop it,
    # (a styleable's entry becomes a local attr of the same R field name)
    grep -rl 'android:lStar' "$dir/res" 2>/dev/null | xargs -r sed -i -e 's/ android:lStar="[^"]*"//g' \
      -e 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|' || true
    # nor the resources of API 31 and later that the -v31+ folders name
    rm -rf "$dir"/res/*-v3[1-9] "$dir"/res/*-v3[1-9]-* 2>/dev/null || true
  fi
  out="$target/test-classes"
  if grep -qxF "$aar" <<< "$main"; then out="$target/classes"; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF'
  done
done
exit 0
