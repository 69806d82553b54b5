#!/usr/bin/env bash
# Maven puts no AAR on a class path and has no manifest merger or resource linker, so this does
# their part: it unpacks each AAR's classes into target/classes (test-only AARs into
# target/test-classes) and links the app's resources with every AAR's through Debian's aapt,
# making R for the app and each library package and the resources apk Robolectric reads.
set -euo pipefail
framework="$1"
cd "$(dirname "$0")/.."
t=target; mkdir -p "$t/aars" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
read_list() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
main=$(read_list "$t/aars-main.txt")
res_args=(); packages=()
unpack() {  # aar, classes dir
  local aar="$1" out="$t/aars/$(basename "$1" .aar)"
  if [ ! -d "$out" ]; then
    mkdir -p "$out" && unzip -qo "$aar" -d "$out"
  fi
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$2"
  done
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then res_args+=(-S "$out/res"); fi
  if [ -s "$out/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
}
for aar in $main; do unpack "$aar" "$t/classes"; done
for aar in $(read_list "$t/aars-test.txt"); do
  grep -qxF "$aar" <<<"$main" || unpack "$aar" "$t/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -J "$t/generated-sources/r" --extra-packages "$extra" \
  -F "$t/resources.ap_"
