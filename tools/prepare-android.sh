#!/usr/bin/env bash
# Build step (run by pom.xml): unpacks each AAR that copy-dependencies put in <build dir>/aars,
# puts its classes on the compile and test class path (<build dir>/classes), and links
# src/main/res with the AARs' res/ through Debian's aapt into R (the app's and the libraries')
# and the resource APK that Robolectric reads.
set -euo pipefail
out=$1
cd "$(dirname "$0")/.."
res=() packages=()
for aar in "$out"/aars/*.aar; do
  dir="$out/aar/$(basename "$aar" .aar)"
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$out/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/app.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The project keeps its own Manifest.java.
rm -f "$out/generated-sources/r/com/evvadex/newspaper/Manifest.java"
