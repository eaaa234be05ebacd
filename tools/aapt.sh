#!/usr/bin/env bash
# Makes R.java and the resource package that Robolectric loads, with Debian's aapt.
# Usage: aapt.sh TARGET_DIR FRAMEWORK_RES_APK (Maven runs it in generate-sources).
# Each AAR that Maven copied to TARGET_DIR/aars is unpacked; its classes go to TARGET_DIR/classes,
# its res/ follows the app's, and each one with resources gets an R in its own package.
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")/.."

res=(-S src/main/res)
packages=()
mkdir -p "$target/classes" "$target/generated-sources/r"
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  fi
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages+=("$package")
  fi
done

extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$framework" -J "$target/generated-sources/r" "${extra[@]}" \
  -F "$target/resources.ap_"
