#!/usr/bin/env bash
# Builds the resource table with aapt2 (Debian's), keeping the ids of the checked-in R.java files:
# the libraries' resources (from the unpacked AARs) and the app's, one table for the manifest's
# package. The libraries' R classes are generated into the compiled sources; the app's and the
# modules' R stay the checked-in ones. Robolectric reads the table through test_config.properties.
set -euo pipefail
target=$1
base=$2
out=$target/android
fw=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
mkdir -p "$out/compiled"

inputs=() packages=()
# Maven lists the nearest dependencies first; aapt2 takes the deepest ones first.
for aar in $(tr ':' '\n' < "$out/aars-main.txt" | tac); do
  name=$(basename "$aar" .aar)
  dir=$out/aars/$name
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  zip=$out/compiled/$name.zip
  [ -f "$zip" ] || aapt2 compile --dir "$dir/res" -o "$zip"
  inputs+=("$zip")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
if [ -d "$base/src/main/res" ]; then
  rm -f "$out/compiled/app.zip"
  aapt2 compile --dir "$base/src/main/res" -o "$out/compiled/app.zip"
  inputs+=("$out/compiled/app.zip")
fi
link() {
  local args=(-I "$fw" --manifest "$manifest" --auto-add-overlay --no-version-vectors)
  [ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
  args+=("${inputs[0]}")
  for zip in "${inputs[@]:1}"; do args+=(-R "$zip"); done
  aapt2 link "$@" "${args[@]}"
}
mapfile -t rjava < <(find "$base/src/main/java" -name R.java)

link -o "$out/first.ap_" --emit-ids "$out/first-ids.txt"
python3 "$base/build/stable_ids.py" write "$out/first-ids.txt" "$out/stable-ids.txt" "${rjava[@]}"
rm -rf "$out/r-all"
link -o "$out/resources.ap_" --stable-ids "$out/stable-ids.txt" --java "$out/r-all" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" --output-text-symbols "$out/R.txt"
python3 "$base/build/stable_ids.py" check "$out/R.txt" "${rjava[@]}"

# The libraries' R classes join the compiled sources; the checked-in ones stay.
(cd "$out/r-all" && find . -name R.java | grep -v -e '^./io/obvibex/' -e '^./com/obvibex/' \
  | while read -r f; do mkdir -p "$target/main-sources/${f%/R.java}" && cp "$f" "$target/main-sources/$f"; done)

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=io.obvibex.onlala
PROPS
