#!/usr/bin/env bash
# Joins the unpacked AARs into the build: their classes.jar (and libs/*.jar) are unpacked into
# target/classes, where javac and the tests find them (androidx.test's into target/test-classes),
# and their res/ with the app's make R.java (final ids) and the resource apk that Robolectric reads.
#   usage: prepare-android.sh <target dir>   (run by Maven in the initialize phase)
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

join_jars() { # out-dir aar-dir...
  local out=$1; shift
  mkdir -p "$out"
  for d in "$@"; do
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [[ -f $j ]] || continue
      (cd "$out" && unzip -qo "$j" -x "META-INF/*" 2>/dev/null) || (($? == 11)) # 11: nothing to leave out
    done
  done
  touch "$out/.aars"
}

main=() test=() res=() pkgs=()
for a in "$aars"/*.aar; do
  d=${a%.aar}
  [[ -d $d ]] || (mkdir -p "$d" && cd "$d" && unzip -qo "$a")
  case $(basename "$d") in androidx.*) test+=("$d"); continue;; esac
  main+=("$d")
  [[ -d $d/res && -n $(ls -A "$d/res") ]] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

[[ -f $target/classes/.aars ]] || join_jars "$target/classes" "${main[@]}"
[[ -f $target/test-classes/.aars ]] || join_jars "$target/test-classes" "${test[@]}"

mkdir -p "$gen"
assets=()
[[ -d $base/src/main/assets ]] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -F "$target/res.apk"
