#!/usr/bin/env bash
# Prepares the AARs that maven-dependency-plugin copied to target/aar-files/{main,test}
# and compiles resources with Debian's aapt (v1):
#  1. unzips each AAR to target/aars/<group.artifact-version>/
#  2. unzips its classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes)
#  3. runs aapt on src/main/res + the res/ of every AAR that has resources, writing R.java for
#     the app and for each such AAR package (their classes reference <lib package>.R) and
#     target/resources.ap_ (the resource APK Robolectric loads).
# Usage: aapt-package.sh <project basedir> <build dir (target)>
set -euo pipefail
base=$1
target=$2
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
gen=$target/generated-sources/r

unpack() { # <dir of .aar files> <class output dir>
  local aar dir jar
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aars/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
  done
  return 0
}
rm -rf "$target/aars"
unpack "$target/aar-files/main" "$target/classes"
unpack "$target/aar-files/test" "$target/test-classes"

res_args=()
pkgs=()
for dir in "$target"/aars/*/; do
  dir=${dir%/}
  # Only AARs whose res/ holds files need merging (and an R class for their package).
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# Own packages beside the app's that import an R of their own name
pkgs+=(com.zalvania.base com.bigkoo.pickerview)

asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")

stage=$target/r-staging
rm -rf "$stage"
mkdir -p "$stage"
# App res first: with several -S the first match wins; --auto-add-overlay lets the
# library dirs add resources the app does not define.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
  "${extra[@]}" \
  -J "$stage" \
  -F "$target/resources.ap_"
# Swap in the new R.java files only if they changed, so unchanged resources don't force
# maven-compiler-plugin to recompile every source.
if diff -rq "$stage" "$gen" > /dev/null 2>&1; then rm -rf "$stage"; else rm -rf "$gen"; mkdir -p "${gen%/*}"; mv "$stage" "$gen"; fi
echo "aapt: app res + $(( ${#res_args[@]} / 2 )) AAR res dirs; R classes for the app and: ${pkgs[*]:-none}"
