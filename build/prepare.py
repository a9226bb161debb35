#!/usr/bin/env python3
"""Run by Maven in generate-sources (pom.xml, exec-maven-plugin).

1. Unpacks each AAR that dependency:copy-dependencies put in target/aars: its classes go to target/classes,
   its res/ is mended for Debian's aapt (API 29). material-dialogs and materialprogressbar are jetified first.
   Robolectric's androidx.test AARs (target/test-aars) give their classes to target/test-classes.
2. Runs aapt over src/main/res and the AARs' res: R.java for the app package, target/resources.ap_ for Robolectric.
   Every other package (each AAR's, and the app's own modules) gets a small R whose classes extend the app's.
3. Lays the sources that are in the build into target/build-src: all of src/main/java except the files that
   README.md lists under "Not in the build yet", and the stand-ins for outside code in stubs/android.
4. Builds the stand-in of the native library st-native-lib (stubs/native) with gcc against the JDK's JNI headers
   (the JDK's home is the argument) into target/native, the tests' java.library.path.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
STUBS = os.path.join(ROOT, "stubs", "android")
BUILD_SRC = os.path.join(T, "build-src")
CLASSES = os.path.join(T, "classes")
APP_PACKAGE = "com.renvorio.android.enterprise"
MODULE_PACKAGES = ["com.melletra.mobile.login", "com.melletra.mobile.android_sdk", "com.melletra.mobile.android_ui"]
JETIFY = ("core-0.9.6.0.aar", "library-1.4.2.aar")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack_aars():
    dirs = []
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)
        out = os.path.join(T, "aar", name[:-4])
        dirs.append(out)
        if os.path.exists(os.path.join(out, ".done")):
            continue
        if name in JETIFY:
            jetified = os.path.join(T, "jetified-" + name)
            cp = os.pathsep.join(glob.glob(os.path.join(T, "jetifier", "*.jar")))
            subprocess.run(["java", "-cp", cp, os.path.join(ROOT, "build", "Jetify.java"), aar, jetified], check=True)
            aar = jetified
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(CLASSES, [n for n in z.namelist() if n.endswith(".kotlin_module")
                                           or n.endswith(".class") and not n.startswith("META-INF")])
        mend_res(os.path.join(out, "res"))
        open(os.path.join(out, ".done"), "w").close()
    return dirs


def unpack_test_aars():
    for aar in glob.glob(os.path.join(T, "test-aars", "*.aar")):
        with zipfile.ZipFile(aar) as z, zipfile.ZipFile(z.open("classes.jar")) as classes:
            classes.extractall(os.path.join(T, "test-classes"),
                               [n for n in classes.namelist() if n.endswith(".class") and not n.startswith("META-INF")])


def mend_res(res):
    """Library resources of today that API 29's aapt rejects, each mended the smallest way that works."""
    if not os.path.isdir(res):
        return
    for d in glob.glob(os.path.join(res, "*-v[0-9]*")):
        if int(re.search(r"-v(\d+)", d).group(1)) >= 30:
            shutil.rmtree(d)
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(f, encoding="utf-8").read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        text = original = open(f, encoding="utf-8").read()
        if "/values" in f:
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
        else:
            text = text.replace('"@id/', '"@+id/')
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if text != original:
            open(f, "w", encoding="utf-8").write(text)


def run_aapt(aar_dirs):
    gen = os.path.join(T, "generated-r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "-S", os.path.join(ROOT, "src", "main", "res")]
    for d in aar_dirs:
        if os.path.isdir(os.path.join(d, "res")):
            cmd += ["-S", os.path.join(d, "res")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "--custom-package", APP_PACKAGE, "-J", gen, "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)
    r_java = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(r_java, encoding="utf-8").read().replace("public static final class", "public static class")
    inner = re.findall(r"public static class (\w+)", text)
    packages = set(MODULE_PACKAGES)
    for d in aar_dirs:
        manifest = os.path.join(d, "AndroidManifest.xml")
        if os.path.exists(manifest):
            packages.add(re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1))
    packages.discard(APP_PACKAGE)
    return text, inner, sorted(packages)


def excluded_sources():
    """The README's list: lines "- `path/under/src/main/java`: why" under the heading "Not in the build yet"."""
    names, inside = set(), False
    for line in open(os.path.join(ROOT, "README.md"), encoding="utf-8"):
        if line.startswith("## "):
            inside = line.strip() == "## Not in the build yet"
        elif inside:
            m = re.match(r"- `([^`]+)`", line)
            if m:
                names.add(m.group(1))
    return names


def lay_sources(r_text, inner, packages):
    shutil.rmtree(BUILD_SRC, ignore_errors=True)
    for pkg in ("com/renvorio", "com/melletra", "com/google/zxing"):
        shutil.rmtree(os.path.join(CLASSES, pkg), ignore_errors=True)
    excluded = excluded_sources()
    for folder, _, files in os.walk(SRC):
        for f in files:
            rel = os.path.relpath(os.path.join(folder, f), SRC)
            if rel in excluded:
                continue
            os.makedirs(os.path.join(BUILD_SRC, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(SRC, rel), os.path.join(BUILD_SRC, rel))
    shutil.copytree(STUBS, BUILD_SRC, dirs_exist_ok=True)
    write(APP_PACKAGE, r_text)
    for pkg in packages:
        body = "".join(f"    public static class {c} extends {APP_PACKAGE}.R.{c} {{}}\n" for c in inner)
        write(pkg, f"package {pkg};\n\npublic final class R {{\n{body}}}\n")


def write(pkg, text):
    folder = os.path.join(BUILD_SRC, *pkg.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write(text)


def build_native(java_home):
    out = os.path.join(T, "native")
    os.makedirs(out, exist_ok=True)
    include = os.path.join(java_home, "include")
    subprocess.run(["gcc", "-shared", "-fPIC", "-O2", "-I", include, "-I", os.path.join(include, "linux"),
                    os.path.join(ROOT, "stubs", "native", "st-native-lib.c"),
                    "-o", os.path.join(out, "libst-native-lib.so")], check=True)


if __name__ == "__main__":
    os.makedirs(CLASSES, exist_ok=True)
    unpack_test_aars()
    lay_sources(*run_aapt(unpack_aars()))
    build_native(sys.argv[1])
