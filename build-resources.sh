#!/usr/bin/env bash
# Turns the AAR dependencies into something plain Maven can build with: their classes go onto the
# class paths, their resources go with the app's through Debian's aapt, which writes com.norroria.R,
# the resource apk Robolectric reads, and one small R class per library package.
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aapt

aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
unpack() { # $1 aar, $2 classes dir
    local dir=$T/aar/$(basename "$1" .aar)
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt v1 rejects three aapt2 constructs; rewrite them in the unpacked copy
            find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#"@id/#"@+id/#g'
            find "$dir/res" -path '*values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
        fi
        touch "$dir/.done"
    fi
    if [ ! -f "$dir/.in-$2" ]; then
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/$2"
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/$2"; done
        touch "$dir/.in-$2"
    fi
    echo "$dir"
}

MAIN_DIRS=(); for a in $(aars $T/aar-main.txt); do MAIN_DIRS+=("$(unpack "$a" classes)"); done
for a in $(aars $T/aar-test.txt); do
    grep -qF "$a" $T/aar-main.txt || unpack "$a" test-classes >/dev/null
done

RES_ARGS=(-S src/main/res)
for d in "${MAIN_DIRS[@]}"; do [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res"); done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSETS[@]}" \
    -I "$FRAMEWORK" -J $T/generated-sources/r --output-text-symbols $T/aapt -F $T/resources.ap_ 2>&1 \
    | grep -v -e 'nothing matches overlay' || true
[ -f $T/resources.ap_ ] || { echo "aapt failed"; exit 1; }

python3 - "$T" "${MAIN_DIRS[@]}" <<'PY'
import os, re, sys
t, dirs = sys.argv[1], sys.argv[2:]
have = set()
for line in open(f"{t}/aapt/R.txt"):
    kind, typ, name = line.split()[:3]
    have.add((typ, name))
done = {"com.norroria"}
for d in dirs:
    rtxt, man = f"{d}/R.txt", f"{d}/AndroidManifest.xml"
    if not (os.path.exists(rtxt) and os.path.exists(man)):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
    if pkg in done:
        continue
    done.add(pkg)
    types = {}
    for line in open(rtxt):
        parts = line.split()
        if len(parts) < 3 or (parts[1], parts[2]) not in have:
            continue
        arr = "[]" if parts[0] == "int[]" else ""
        types.setdefault(parts[1], []).append(
            f"        public static final int{arr} {parts[2]} = com.norroria.R.{parts[1]}.{parts[2]};")
    out = f"{t}/generated-sources/r/{pkg.replace('.', '/')}/R.java"
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for typ, fields in types.items():
            f.write(f"    public static final class {typ} {{\n" + "\n".join(fields) + "\n    }\n")
        f.write("}\n")
PY

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.norroria
PROPS
