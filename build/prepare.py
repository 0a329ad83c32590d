#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Unpacks every AAR that Maven copied to target/aars (target/aars-test for test-only ones): its
   classes.jar and libs/*.jar go into target/classes (target/test-classes), its res/ is kept for aapt
   (with <id name="x"/> written as <item name="x" type="id"/>, which Debian's aapt reads).
2. Merges the app manifest with the AARs' application children and permissions.
3. Runs Debian's aapt: R.java for the app and each library package, and target/resources.ap_.
4. Writes com/android/tools/test_config.properties for Robolectric.
5. Generates the Kotlin synthetic view accessors (kotlinx.android.synthetic.main.<layout>) from
   src/main/res/layout*/*.xml, as the removed Kotlin Android Extensions plugin did.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, "target")
APP_PKG = "com.gartero.chat"
ANDROID = "{http://schemas.android.com/apk/res/android}"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar_dir, classes_dir, res_root):
    libs = []
    if not os.path.isdir(aar_dir):
        return libs
    os.makedirs(classes_dir, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        stem = name[:-4]
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in z.namelist() else ""
            m = re.search(r'package="([^"]+)"', manifest)
            pkg = m.group(1) if m else None
            res_dir = os.path.join(res_root, stem)
            has_res = False
            stamp = os.path.join(classes_dir, ".unpacked-" + stem)
            for entry in z.namelist():
                if entry.startswith("res/") and not entry.endswith("/"):
                    has_res = True
                    out = os.path.join(res_dir, entry)
                    if not os.path.exists(out):
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        data = z.read(entry)
                        if entry.startswith("res/values"):
                            # Debian's aapt takes no <id name="x"/> (lifecycle >= 2.3, savedstate 1.1): same id as an item
                            data = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item name="\1" type="id"/>', data)
                        with open(out, "wb") as f:
                            f.write(data)
            if not os.path.exists(stamp):
                jars = [e for e in z.namelist() if e == "classes.jar" or (e.startswith("libs/") and e.endswith(".jar"))]
                for j in jars:
                    tmp = os.path.join(T, "tmp.jar")
                    with open(tmp, "wb") as f:
                        f.write(z.read(j))
                    with zipfile.ZipFile(tmp) as cj:
                        for e in cj.namelist():
                            if e.endswith("/"):
                                continue
                            target = e
                            if e.startswith("META-INF/") and e.endswith(".kotlin_module"):
                                target = "META-INF/" + stem + "-" + os.path.basename(e)
                            elif e.startswith("META-INF/") and not e.startswith("META-INF/services/"):
                                continue
                            out = os.path.join(classes_dir, target)
                            os.makedirs(os.path.dirname(out), exist_ok=True)
                            with open(out, "wb") as f:
                                f.write(cj.read(e))
                    os.remove(tmp)
                open(stamp, "w").close()
        libs.append((stem, pkg, res_dir if has_res else None, manifest))
    return libs


def merge_manifest(libs):
    ET.register_namespace("android", ANDROID[1:-1])
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    tree = ET.parse(os.path.join(BASE, "src/main/AndroidManifest.xml"))
    root = tree.getroot()
    app = root.find("application")
    perms = {p.get(ANDROID + "name") for p in root.findall("uses-permission")}
    seen = {c.get(ANDROID + "name") for c in app}
    for stem, pkg, res, manifest in libs:
        if not manifest:
            continue
        lib = ET.fromstring(manifest.replace("${applicationId}", APP_PKG))
        for p in lib.findall("uses-permission"):
            if p.get(ANDROID + "name") not in perms:
                perms.add(p.get(ANDROID + "name"))
                root.insert(0, p)
        la = lib.find("application")
        if la is None:
            continue
        for c in la:
            n = c.get(ANDROID + "name")
            if n and n.startswith("."):
                n = pkg + n
                c.set(ANDROID + "name", n)
            if n in seen:
                old = next(x for x in app if x.get(ANDROID + "name") == n)
                for md in c.findall("meta-data"):
                    old.append(md)
                continue
            seen.add(n)
            app.append(c)
    os.makedirs(os.path.join(T, "merged"), exist_ok=True)
    out = os.path.join(T, "merged/AndroidManifest.xml")
    tree.write(out, encoding="utf-8", xml_declaration=True)
    return out


def run_aapt(manifest, libs):
    gen = os.path.join(T, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-S", os.path.join(BASE, "src/main/res")]
    pkgs = []
    for stem, pkg, res, _ in libs:
        if res:
            cmd += ["-S", os.path.join(res, "res")]
        if pkg and pkg != APP_PKG and pkg not in pkgs:
            pkgs.append(pkg)
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", os.path.join(T, "resources.ap_"), "--extra-packages", ":".join(pkgs)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")


def test_config(manifest):
    d = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, os.path.join(T, "resources.ap_"), APP_PKG))


WIDGETS = {"View", "ViewStub", "SurfaceView", "TextureView"}


def view_class(tag):
    if "." in tag:
        return tag
    if tag in ("include", "merge", "fragment", "requestFocus", "tag"):
        return "android.view.View"
    if tag in WIDGETS:
        return "android.view." + tag
    if tag == "WebView":
        return "android.webkit.WebView"
    return "android.widget." + tag


def generic_classes():
    """Simple names of the view classes declared with type parameters: their accessors take <*>."""
    names = set()
    for root in ("src/main/java", "stubs/src/main/java"):
        for dp, _, files in os.walk(os.path.join(BASE, root)):
            for f in files:
                if f.endswith((".java", ".kt")):
                    with open(os.path.join(dp, f), encoding="utf-8", errors="replace") as src:
                        names.update(re.findall(r"\bclass\s+(\w+)\s*<", src.read()))
    return names


def synthetics():
    out = os.path.join(T, "generated-sources/synthetic")
    generic = generic_classes()
    shutil.rmtree(out, ignore_errors=True)
    res = os.path.join(BASE, "src/main/res")
    if not os.path.isdir(res):
        return
    layouts = {}
    for d in sorted(os.listdir(res)):
        if not d.startswith("layout"):
            continue
        for f in sorted(os.listdir(os.path.join(res, d))):
            if f.endswith(".xml"):
                layouts.setdefault(f[:-4], []).append(os.path.join(res, d, f))
    for name, files in layouts.items():
        ids = {}
        for path in files:
            try:
                root = ET.parse(path).getroot()
            except ET.ParseError:
                continue
            for el in root.iter():
                i = el.get(ANDROID + "id")
                if i and i.startswith("@+id/") or (i and i.startswith("@id/")):
                    vid = i.split("/", 1)[1]
                    cls = view_class(el.tag)
                    ids.setdefault(vid, cls + "<*>" if cls.rsplit(".", 1)[-1] in generic else cls)
        if not ids:
            continue
        pkg = "kotlinx.android.synthetic.main." + name
        body = ["package " + pkg, "", "import com.gartero.chat.R", ""]
        view = ["package " + pkg + ".view", "", "import com.gartero.chat.R", ""]
        for vid, cls in sorted(ids.items()):
            for recv, call in (("android.app.Activity", "findViewById"), ("android.app.Dialog", "findViewById"),
                               ("androidx.fragment.app.Fragment", "requireView().findViewById"),
                               ("kotlinx.android.extensions.LayoutContainer", "containerView!!.findViewById")):
                body.append("val %s.%s: %s get() = %s<%s>(R.id.%s)!!" % (recv, vid, cls, call, cls, vid))
            view.append("val android.view.View.%s: %s get() = findViewById<%s>(R.id.%s)!!" % (vid, cls, cls, vid))
        d = os.path.join(out, pkg.replace(".", "/"))
        os.makedirs(os.path.join(d, "view"), exist_ok=True)
        with open(os.path.join(d, "Synthetic.kt"), "w") as f:
            f.write("\n".join(body) + "\n")
        with open(os.path.join(d, "view", "Synthetic.kt"), "w") as f:
            f.write("\n".join(view) + "\n")


def main():
    libs = unpack(os.path.join(T, "aars"), os.path.join(T, "classes"), os.path.join(T, "aar-res"))
    unpack(os.path.join(T, "aars-test"), os.path.join(T, "test-classes"), os.path.join(T, "aar-res-test"))
    manifest = merge_manifest(libs)
    run_aapt(manifest, libs)
    test_config(manifest)
    synthetics()


if __name__ == "__main__":
    main()
