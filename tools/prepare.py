#!/usr/bin/env python3
"""Run by the build (generate-sources): prepares what Maven and the two compilers can't.

1. Copies src/main/java, less the files that excluded-sources.txt lists, to
   target/generated-sources/filtered (kotlin-maven-plugin has no excludes).
2. Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes.jar and
   libs/*.jar into target/classes, their res/ and R.txt beside them.
3. Merges the libraries' resources with src/main/res for Debian's aapt, which makes the R classes
   (compiled here into target/classes) and the resource package that Robolectric reads
   (target/resources.ap_, named by com/android/tools/test_config.properties).

Usage: python3 tools/prepare.py TARGET_DIR
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target"))
JAVA = os.path.join(ROOT, "src/main/java")
APP_RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FILTERED = os.path.join(TARGET, "generated-sources/filtered")
CLASSES = os.path.join(TARGET, "classes")
# the support library's family; every other AAR belongs to AndroidX's
SUPPORT_GROUPS = ("com/android/support", "android/arch", "com/android/databinding")


def excluded():
    path = os.path.join(ROOT, "excluded-sources.txt")
    out = set()
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                out.add(os.path.normpath(line))
    return out


def filter_sources():
    skip = excluded()
    wanted = set()
    for dirpath, _, files in os.walk(JAVA):
        for name in files:
            src = os.path.join(dirpath, name)
            rel = os.path.relpath(src, ROOT)
            if rel in skip or not name.endswith((".java", ".kt")):
                continue
            dst = os.path.join(FILTERED, os.path.relpath(src, JAVA))
            wanted.add(dst)
            st = os.stat(src)
            if os.path.exists(dst):
                dt = os.stat(dst)
                if dt.st_size == st.st_size and int(dt.st_mtime) == int(st.st_mtime):
                    continue
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)
    removed = False
    for dirpath, _, files in os.walk(FILTERED):
        for name in files:
            path = os.path.join(dirpath, name)
            if path not in wanted:
                os.remove(path)
                removed = True
    return removed


def drop_app_classes():
    """Deletes the compiled classes of the app's own sources (not the libraries' nor R), so that a
    source left out of the build leaves no stale class behind; the compilers make the rest again."""
    listing = os.path.join(TARGET, "aar", ".library-classes")
    library = set(open(listing).read().split("\n")) if os.path.exists(listing) else set()
    for dirpath, _, files in os.walk(CLASSES):
        for name in files:
            if not name.endswith(".class") or name == "R.class" or name.startswith("R$"):
                continue
            path = os.path.join(dirpath, name)
            if os.path.relpath(path, CLASSES) not in library:
                os.remove(path)


def unpack_aars():
    """Returns [(family, package, res_dir)] in the order the AARs were found."""
    libs = []
    extracted = []
    base = os.path.join(TARGET, "aars")
    listing = os.path.join(TARGET, "aar", ".library-classes")
    had_listing = os.path.exists(listing)
    for aar in sorted(glob.glob(os.path.join(base, "**/*.aar"), recursive=True)):
        rel = os.path.relpath(aar, base)
        family = "support" if rel.startswith(SUPPORT_GROUPS) else "androidx"
        out = os.path.join(TARGET, "aar", os.path.splitext(rel)[0].replace(os.sep, "_"))
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp) or not os.path.exists(CLASSES) or not had_listing:
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs/*.jar"))
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for info in z.infolist():
                            if info.filename.endswith((".class", ".kotlin_module")):
                                z.extract(info, CLASSES)
                                extracted.append(info.filename)
            open(stamp, "w").close()
        package = None
        manifest = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            package = m.group(1) if m else None
        rtxt = os.path.join(out, "R.txt")
        has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
        res = os.path.join(out, "res")
        libs.append((family, package if has_r else None, res if os.path.isdir(res) else None))
    if extracted:
        os.makedirs(os.path.dirname(listing), exist_ok=True)
        with open(listing, "a") as f:
            f.write("\n".join(extracted) + "\n")
    return libs


DROP_TAGS = {"macro", "public", "overlayable", "public-group", "staging-public-group"}
ET.register_namespace("xliff", "urn:oasis:names:tc:xliff:document:1.2")
ET.register_namespace("tools", "http://schemas.android.com/tools")


def attr_parents(root):
    return [root] + root.findall("declare-styleable")


def collect_attrs(root, attrs):
    """Gathers each attribute's formats and enum or flag values over all the libraries."""
    for parent in attr_parents(root):
        for attr in parent.findall("attr"):
            name = attr.get("name")
            if name.startswith("android:"):
                continue
            formats, values = attrs.setdefault(name, (set(), {}))
            formats.update(f for f in attr.get("format", "").split("|") if f and f not in ("enum", "flags"))
            for c in attr:
                values.setdefault(c.get("name"), c)


def fix_values(root, attrs, owned):
    """Makes one library values file acceptable to Debian's aapt: no <macro>, <public> or
    <overlayable>, ids as items, no format on android: attributes, and each attribute defined
    once, with all the formats and values that the libraries give it."""
    for child in list(root):
        if child.tag in DROP_TAGS:
            root.remove(child)
        elif child.tag == "id":
            child.tag = "item"
            child.set("type", "id")
    for parent in attr_parents(root):
        for attr in list(parent.findall("attr")):
            name = attr.get("name")
            if name.startswith("android:"):
                attr.attrib.pop("format", None)
                continue
            formats, values = attrs[name]
            defines = "format" in attr.attrib or len(attr) > 0 or parent is root
            if defines and name not in owned:
                owned.add(name)
                attr.attrib.pop("format", None)
                if formats:
                    attr.set("format", "|".join(sorted(formats)))
                for c in list(attr):
                    attr.remove(c)
                for c in values.values():
                    attr.append(c)
            elif parent is root:
                parent.remove(attr)
            else:
                attr.attrib.pop("format", None)
                for c in list(attr):
                    attr.remove(c)
    return ET.tostring(root, encoding="unicode")


def merge_resources(libs):
    """Copies each library's res (fixed) to target/res/NN, the order of precedence kept.
    Returns (res_dirs, renamed) where renamed maps a support layout or string to its own copy's name."""
    merged = os.path.join(TARGET, "res")
    shutil.rmtree(merged, ignore_errors=True)
    ordered = [l for l in libs if l[0] == "support" and l[2]] + [l for l in libs if l[0] == "androidx" and l[2]]
    androidx_layouts = set()
    for family, _, res in ordered:
        if family == "androidx":
            for f in glob.glob(os.path.join(res, "layout*/*.xml")):
                androidx_layouts.add(os.path.splitext(os.path.basename(f))[0])
    # the support library's and AndroidX's abc_*, design_* ... layouts share names but name
    # different classes: each family keeps its own copy, the support one under name_sup
    renamed = set()
    for family, _, res in ordered:
        if family == "support":
            for f in glob.glob(os.path.join(res, "layout*/*.xml")):
                name = os.path.splitext(os.path.basename(f))[0]
                if name in androidx_layouts:
                    renamed.add(name)
    layout_ref = re.compile(r"@(layout|string)/(\w+)")
    id_ref = re.compile(r"@\+?id/(\w+)")
    parsed = {}
    attrs = {}
    ids = set()
    strings = {"support": {}, "androidx": {}}
    for family, _, res in ordered:
        for f in sorted(glob.glob(os.path.join(res, "values*/*.xml"))):
            parsed[f] = ET.parse(f).getroot()
            collect_attrs(parsed[f], attrs)
            if os.path.basename(os.path.dirname(f)) == "values":
                strings[family].update((s.get("name"), s.text) for s in parsed[f].findall("string"))
        for f in glob.glob(os.path.join(res, "*/*.xml")):
            ids.update(id_ref.findall(open(f, encoding="utf-8").read()))
    # so do the strings that both give other values (bottom_sheet_behavior names each its own class)
    renamed.update(n for n, v in strings["support"].items() if strings["androidx"].get(n, v) != v)
    owned = set()
    dirs = []
    for i, (family, _, res) in enumerate(ordered):
        out = os.path.join(merged, "%02d" % i)
        for dirpath, _, files in os.walk(res):
            for name in files:
                src = os.path.join(dirpath, name)
                rel = os.path.relpath(src, res)
                folder = rel.split(os.sep)[0]
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if src in parsed:
                    for s in parsed[src].findall("string") if family == "support" else ():
                        s.set("name", s.get("name") + ("_sup" if s.get("name") in renamed else ""))
                    open(dst, "w", encoding="utf-8").write(fix_values(parsed[src], attrs, owned))
                    continue
                if family == "support" and name.endswith(".xml"):
                    text = open(src, encoding="utf-8").read()
                    text2 = layout_ref.sub(lambda m: m.group(0) + ("_sup" if m.group(2) in renamed else ""), text)
                    base = os.path.splitext(name)[0]
                    if folder.startswith("layout") and base in renamed:
                        dst = os.path.join(os.path.dirname(dst), base + "_sup.xml")
                    open(dst, "w", encoding="utf-8").write(text2)
                    continue
                shutil.copyfile(src, dst)
        if os.path.isdir(out):
            dirs.append((family, out))
    # Debian's aapt wants each id that a layout names with @id/ declared
    out = os.path.join(merged, "ids", "values")
    os.makedirs(out)
    with open(os.path.join(out, "ids.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    dirs.append(("androidx", os.path.dirname(out)))
    return dirs, renamed


def app_r_packages():
    """The R packages that the code names: imported, or used unqualified in a file of that
    package."""
    pkgs = set()
    imp = re.compile(r"^import\s+([\w.]+)\.R(?:\.\w+)?;?\s*$", re.M)
    pkg = re.compile(r"^package\s+([\w.]+)", re.M)
    use = re.compile(r"(?<![\w.])R\.(?:id|string|layout|drawable|color|dimen|style|styleable|array|attr|plurals|raw|menu|anim|integer|bool|font|xml|mipmap|animator|transition|fraction)\.")
    for dirpath, _, files in os.walk(JAVA):
        for name in files:
            text = open(os.path.join(dirpath, name), encoding="utf-8", errors="replace").read()
            found = imp.findall(text)
            pkgs.update(found)
            if not found and use.search(text):
                m = pkg.search(text)
                if m:
                    pkgs.add(m.group(1))
    return pkgs


def newest(paths):
    t = 0
    for p in paths:
        if os.path.isfile(p):
            t = max(t, os.path.getmtime(p))
        elif os.path.isdir(p):
            for dirpath, _, files in os.walk(p):
                t = max([t, os.path.getmtime(dirpath)] + [os.path.getmtime(os.path.join(dirpath, f)) for f in files])
    return t


def make_resources(libs):
    r_src = os.path.join(TARGET, "generated-sources/r")
    apk = os.path.join(TARGET, "resources.ap_")
    stamp = os.path.join(TARGET, "resources.stamp")
    packages = sorted(app_r_packages() | {p for _, p, _ in libs if p})
    key = " ".join(packages)
    inputs = [APP_RES, MANIFEST, os.path.abspath(__file__), os.path.join(TARGET, "aars")]
    if os.path.exists(stamp) and open(stamp).read() == key and newest(inputs) < os.path.getmtime(stamp) \
            and os.path.exists(os.path.join(CLASSES, "com/android/tools/test_config.properties")):
        return
    dirs, renamed = merge_resources(libs)
    shutil.rmtree(r_src, ignore_errors=True)
    os.makedirs(r_src)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", r_src, "-F", apk]
    if os.path.isdir(APP_RES):
        cmd += ["-S", APP_RES]
    for _, d in dirs:
        cmd += ["-S", d]
    main = re.search(r'package="([^"]+)"', open(MANIFEST, encoding="utf-8").read()).group(1)
    extra = [p for p in packages if p != main]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    subprocess.run(cmd, check=True)
    support_pkgs = {p for f, p, _ in libs if f == "support" and p}
    if renamed:
        for p in support_pkgs:
            path = os.path.join(r_src, p.replace(".", "/"), "R.java")
            text = open(path, encoding="utf-8").read()
            values = dict(re.findall(r"public static final int (\w+_sup)=(0x[0-9a-f]+);", text))
            for name in renamed:
                if name + "_sup" in values:
                    text = re.sub(r"(public static final int %s=)0x[0-9a-f]+;" % name,
                                  r"\g<1>%s;" % values[name + "_sup"], text)
            open(path, "w", encoding="utf-8").write(text)
    sources = glob.glob(os.path.join(r_src, "**/R.java"), recursive=True)
    os.makedirs(CLASSES, exist_ok=True)
    subprocess.run(["javac", "-J-Xmx2g", "-nowarn", "-encoding", "UTF-8", "--release", "17",
                    "-d", CLASSES] + sources, check=True)
    config = os.path.join(CLASSES, "com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MANIFEST, apk, main))
    open(stamp, "w").write(key)


def main():
    os.makedirs(TARGET, exist_ok=True)
    removed = filter_sources()
    libs = unpack_aars()
    if removed:
        drop_app_classes()
    make_resources(libs)


if __name__ == "__main__":
    main()
