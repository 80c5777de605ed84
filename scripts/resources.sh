#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aars onto the class path and runs aapt over the
# app's resources and theirs, writing R classes to target/gen and target/resources.ap_.
set -euo pipefail
T=target
mkdir -p $T/classes $T/gen $T/aar
res=(-S src/main/res)
pkgs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*' || true
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*' || true; done
  fi
  # The support library's AARs give classes only: their resources clash with androidx's.
  case $name in com.android.support.*-28.0.0|android.arch.*-1.1.1) continue;; esac
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen -F $T/resources.ap_ \
  ${extra:+--extra-packages "$extra"}
