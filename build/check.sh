#!/usr/bin/env bash
# Developer check: links the resources and compiles every main source (src/main/java, stubs/src,
# R) into a private temp folder, without touching target/classes. Prints javac's errors.
#   usage: build/check.sh [grep pattern to keep only errors of matching files]
# Needs one `mvn initialize` first (it unpacks the AARs into target/classes).
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$(mktemp -d)
trap 'rm -rf "$t"' EXIT
[[ -f $base/target/cp.txt ]] || (cd "$base" && mvn -q -B initialize dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null)
cp=$(tr ':' '\n' < "$base/target/cp.txt" | grep -v '\.aar$' | paste -sd:):$base/target/classes
pk=$(for m in "$base"/target/aars/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done | grep -v '^androidx' | paste -sd:)
res=(); for d in "$base"/target/aars/*/res; do [[ -n $(ls -A "$d" 2>/dev/null) ]] && res+=(-S "$d"); done
mkdir -p "$t/gen" "$t/out"
aapt package -f -m --auto-add-overlay -J "$t/gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pk" >"$t/aapt.log" 2>&1 || { cat "$t/aapt.log"; echo "AAPT FAILED"; }
find "$base/src/main/java" "$base/stubs/src" "$t/gen" -name '*.java' 2>/dev/null > "$t/files"
javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 100000 -source 8 -target 8 -cp "$cp" -d "$t/out" @"$t/files" > "$t/javac.log" 2>&1
if [[ $# -gt 0 ]]; then
  grep -E '\.java:[0-9]+: error' "$t/javac.log" | grep -E "$1"
  echo "errors in matching files: $(grep -E '\.java:[0-9]+: error' "$t/javac.log" | grep -cE "$1"); all: $(grep -cE '\.java:[0-9]+: error' "$t/javac.log")"
else
  cat "$t/javac.log"
fi
