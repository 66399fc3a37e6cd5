#!/usr/bin/env bash
# Unpacks the Android libraries that Maven copied (AARs, the PullToRefresh apklib), puts their classes into the
# class path (target/classes) and runs aapt over the app's res and theirs: it writes R for red.shc and for each
# library package (compiled into target/classes), and the resource table Robolectric loads (target/resources.ap_).
set -euo pipefail
target=${1:-target}
base=$(cd "$(dirname "$0")/.." && pwd)
libs=$target/android-libs
mkdir -p "$target/classes" "$target/generated-sources/r"

# unzip's 11 means only that the excluded pattern matched nothing
unpack() { unzip -qo "$@" || [ $? -eq 11 ]; }

res_args=()
packages=()
for lib in "$libs"/*.aar; do
  name=$(basename "$lib" .aar)
  dir=$libs/$name
  if [ ! -d "$dir" ] || [ "$lib" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$lib" -d "$dir"
  fi
  if [ ! -f "$target/classes/.unpacked-$name" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unpack "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    touch "$target/classes/.unpacked-$name"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  # a library whose R.txt lists resources reads its own R
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

# PullToRefresh is an apklib: its sources are built with the app (a source root), its res go to aapt
ptr=$libs/ptr
if [ ! -d "$ptr" ]; then
  mkdir -p "$ptr"; unzip -qo "$libs"/com.github.chrisbanes.pulltorefresh.library.apklib -d "$ptr"
fi
res_args+=(-S "$ptr/res")
packages+=(com.handmark.pulltorefresh.library)

# androidx.test:monitor (Robolectric's) is an AAR too: its classes go beside the test classes
for lib in "$target"/test-libs/*.aar; do
  [ -f "$lib" ] || continue
  [ -d "$target/test-libs/classes" ] || { mkdir -p "$target/test-libs/x"; unzip -qo "$lib" classes.jar -d "$target/test-libs/x";
    unzip -qo "$target/test-libs/x/classes.jar" -d "$target/test-libs/classes"; }
done

extra=$(printf "%s\n" "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

# the R classes are compiled here, beside the libraries' classes: the first commit's own red/shc/R.java stays out of
# the build (an exclude of that path would also drop the generated one, which has the same path)
find "$target/generated-sources/r" -name R.java > "$target/r-sources.txt"
javac -nowarn -encoding UTF-8 -source 1.8 -target 1.8 -Xlint:-options -d "$target/classes" @"$target/r-sources.txt"
