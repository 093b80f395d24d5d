#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar-files, puts their
# classes on the class path (target/classes), compiles the resources with Debian's aapt into
# target/android/resources.ap_ and the R classes, mirrors the sources that build-sources.txt names
# into target/app-src, and writes the config that points Robolectric at the resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/aar $T/classes $T/android/res $T/generated-sources/r $T/test-classes/com/android/tools

# 1. AARs: unpack each once; classes.jar and libs/*.jar into target/classes
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' \
      'META-INF/versions/*/module-info.class' -d $T/classes
  done
  [ -d "$d/res" ] && python3 scripts/sanitize-res.py "$d/res" "$T/android/res/$n"
  touch "$d/.done"
done

# 2. Sources named by build-sources.txt, mirrored as links
python3 - "$T" <<'PY'
import os, shutil
import sys
src, out = 'src/main/java', sys.argv[1] + '/app-src'
inc, exc = [], []
for line in open('build-sources.txt'):
    line = line.split('#')[0].strip()
    if line:
        (exc if line.startswith('!') else inc).append(line.lstrip('!').strip('/'))
want = set()
for p in inc:
    full = os.path.join(src, p)
    files = [full] if os.path.isfile(full) else [os.path.join(r, f) for r, _, fs in os.walk(full) for f in fs]
    for f in files:
        rel = os.path.relpath(f, src)
        if f.endswith(('.kt', '.java')) and not any(rel == e or rel.startswith(e + '/') for e in exc):
            want.add(rel)
if os.path.isdir(out):
    for r, _, fs in os.walk(out):
        for f in fs:
            rel = os.path.relpath(os.path.join(r, f), out)
            if rel not in want:
                os.remove(os.path.join(r, f))
for rel in want:
    dst = os.path.join(out, rel)
    if not os.path.islink(dst):
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(src, rel)), dst)
print(len(want), 'source files in the build')
PY

# 3. Resources: app res first, library res as overlays; R for the app, then one per library
stamp=$T/android/.stamp
newest=$(find src/main/res src/main/AndroidManifest.xml src/main/assets $T/android/res -newer "$stamp" 2>/dev/null | head -1 || true)
if [ ! -f "$stamp" ] || [ -n "$newest" ]; then
  args=()
  [ -d src/main/res ] && args+=(-S src/main/res)
  for r in $(ls -d $T/android/res/* 2>/dev/null | sort); do args+=(-S "$r"); done
  [ -d src/main/assets ] && args+=(-A src/main/assets)
  rm -rf $T/android/r && mkdir -p $T/android/r
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/android/r -F $T/android/resources.ap_
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  python3 scripts/fix-r.py $T/android/r/nl/bravavia/R.java $T/aar $T/generated-sources/r
  touch "$stamp"
fi

# 4. Robolectric reads the resources the way the Android Gradle plugin hands them over
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(cd $T && pwd)/android/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=nl.bravavia
PROPS
