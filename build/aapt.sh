#!/usr/bin/env bash
# Android build step for plain Maven, run by exec-maven-plugin in generate-sources.
#
# 1. Unpacks every AAR that Maven resolved (lists written by dependency:build-classpath):
#      target/aar-main.txt : compile+runtime scope AARs -> their classes into target/classes
#      target/aar-test.txt : test-only AARs (androidx.test:monitor ...) -> target/test-classes
#    Each AAR goes to target/aars/<groupId path>/<artifactId>/<version>/ (classes.jar, libs/,
#    res/, AndroidManifest.xml); its classes.jar and libs/*.jar are unzipped into the output
#    folder, so javac (compile class path) and Surefire (test class path) both see them.
# 2. Runs Debian's aapt (Android 10) over src/main/res + the res/ of every main AAR against
#    framework-res.apk (API 29):
#      R.java for the app package and for every AAR package (--extra-packages)
#        -> target/generated-sources/r (build-helper-maven-plugin adds it as a source root)
#      resources.arsc + compiled XML + binary AndroidManifest.xml -> target/resources.ap_
#        (Robolectric: android_resource_apk in com/android/tools/test_config.properties)
#
# Usage: aapt.sh BASEDIR BUILD_DIR LOCAL_REPO AAPT FRAMEWORK_RES_APK
set -euo pipefail
base=$1 out=$2 repo=$3 aapt=$4 fw=$5
self=${BASH_SOURCE[0]}

for f in "$aapt" "$fw" "$(command -v unzip || echo unzip)"; do
  [ -e "$f" ] || { echo "aapt.sh: $f missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done

# unpack LIST DEST_CLASSES : prints one unpacked AAR folder per line, in the order of LIST
unpack() {
  local list=$1 classes=$2 aar rel dir jar
  mkdir -p "$classes"
  [ -s "$list" ] || return 0
  for aar in $(tr ':' ' ' < "$list"); do
    rel=${aar#"$repo"/}                        # androidx/core/core/1.6.0/core-1.6.0.aar
    dir=$out/aars/$(dirname "$rel")            # target/aars/androidx/core/core/1.6.0
    if [ ! -e "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ] || [ "$self" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir" && mkdir -p "$dir"
      # unzip exit code 11 = "no matching files" (an AAR without res/ or libs/)
      unzip -q -o "$aar" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" || [ $? -eq 11 ]
      [ -d "$dir/res" ] && fix_res "$dir/res"
      touch "$dir/.unpacked"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]
    done
    echo "$dir"
  done
}

# fix_res RES_DIR : rewrites what aapt2 accepts and aapt 1 (Android 10) does not
fix_res() {
  local res=$1
  # values: (a) <id name="x"/> (lifecycle 2.3, savedstate 1.1: "Found tag id where item is
  #   expected") -> <item type="id" name="x"/>;
  # (b) <attr format="float" name="android:alpha"/> in a declare-styleable (constraintlayout 2.x:
  #   'Attribute "android:alpha" has already been defined') -> no format on framework attrs;
  # (c) <dimen name="x">30%</dimen> (material 1.6: "Fraction types not allowed")
  #   -> <item name="x" type="dimen" format="fraction">30%</item>
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  # (d) layouts that use @id/x before the @+id/x defining it (material timepicker layouts:
  #   "No resource found that matches the given name (at 'checkedButton' ...)") -> @+id/x
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
  # (e) folders for API 30 and up (material 1.6 values-v31/color-v31 use
  #   @android:color/system_neutral1_1000, unknown to framework-res API 29): dropped, the
  #   default folders serve instead
  find "$res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
    -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
}

unpack "$out/aar-main.txt" "$out/classes" > "$out/aar-main-dirs.txt"
unpack "$out/aar-test.txt" "$out/test-classes" > "$out/aar-test-dirs.txt"
mapfile -t main_aars < "$out/aar-main-dirs.txt"

# The app's res comes first: aapt treats the 2nd and later -S as overlays and the first match
# wins (an app resource overrides a library's). Then the AARs in Maven's resolution order.
# --auto-add-overlay lets the overlays add resources the app does not have.
res=(-S "$base/src/main/res")
pkgs=()
for dir in "${main_aars[@]}"; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
  fi
  # package="..." of the AAR's manifest = the package of the R class its code reads
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && pkgs+=("$p")
done
# R classes that the project's code reads under packages other than the manifest's: its own
# older package (com.dorlebex.hitfitpro.R) and the R of watch/camera SDKs that stubs/ stands in for
pkgs+=(com.dorlebex.hitfitpro com.camerakit com.zjw.zhbraceletsdk com.garmetor.wristband2)
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
  mapfile -t pkgs < <(printf '%s\n' "${pkgs[@]}" | sort -u)
  extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
fi
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

gen=$out/generated-sources/r
apk=$out/resources.ap_
rm -rf "$gen" && mkdir -p "$gen"
rm -f "$apk"
echo "aapt: $(( ${#res[@]} / 2 )) res folders, R for $(( ${#pkgs[@]} + 1 )) packages -> $apk"
"$aapt" package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${res[@]}" "${assets[@]}" \
  -J "$gen" \
  "${extra[@]}" \
  -F "$apk"
