#!/usr/bin/env python3
"""The Android part of the Maven build, run by exec-maven-plugin before compile.

Maven puts no AAR on a class path and has no resource compiler, so this step:
1. unzips each AAR's classes.jar and libs/*.jar into the class output (test-only AARs into the test
   class output), so javac and Robolectric see them;
2. copies each AAR's res/ and rewrites what Debian's aapt 10 (API 29) can't read; the framework
   attrs newer than API 29 come from a second framework apk made here at their real ids, read from
   android-all;
3. runs aapt once over the app's res, the stand-ins' res and the libraries' res, writing R.java for the
   app and for each package whose R the libraries' classes use, and the resources apk Robolectric loads.

usage: android.py <basedir> <build dir> <android-all jar>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
STUB_PACKAGES = ['com.rilixtech.widget.countrycodepicker']


def aar_list(path):
    with open(path) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p.endswith('.aar')]


def unzip_jar(data_zip, name, dest):
    """Unzips one jar of an AAR; returns the packages whose R classes its classes use."""
    used = set()
    with zipfile.ZipFile(data_zip.open(name)) as jar:
        for entry in jar.namelist():
            if entry.endswith('/') or entry.startswith('META-INF/') or entry.endswith('module-info.class'):
                continue
            data = jar.read(entry)
            used.update(m.decode().replace('/', '.') for m in re.findall(rb'L?([a-z][\w/]*)/R\$', data))
            target = os.path.join(dest, entry)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, 'wb') as out:
                out.write(data)
    return used


def framework_attrs(android_all, out):
    """Returns the framework attr names aapt may use and the apk that holds those newer than API 29."""
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    old = set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', dump))
    javap = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$attr'],
                           capture_output=True, text=True, check=True).stdout
    new = {n: int(v) for n, v in re.findall(r'static final int (\w+) = (-?\d+);', javap)
           if n not in old and int(v) >> 16 == 0x0101}
    root = os.path.join(out, 'framework-new')
    os.makedirs(os.path.join(root, 'res', 'values'), exist_ok=True)
    with open(os.path.join(root, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(root, 'res', 'values', 'attrs.xml'), 'w') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join(
            '<attr name="%s"/>\n<public type="attr" name="%s" id="0x%08x"/>\n' % (n, n, v) for n, v in new.items()))
    apk = os.path.join(root, 'framework-new.apk')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(root, 'AndroidManifest.xml'),
                    '-S', os.path.join(root, 'res'), '-F', apk], check=True)
    return old | set(new), apk


def too_new(folder):
    m = re.search(r'-v(\d+)', folder)
    return m is not None and int(m.group(1)) > 29


def rewrite_values(text, attrs, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>[^<]*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def redeclared(m):
        return '<attr name="android:%s"/>' % m.group(1)
    text = re.sub(r'<attr\b[^>]*?\bname="android:(\w+)"[^>]*?/>', redeclared, text)
    text = re.sub(r'<attr\b[^>/]*\bname="android:(\w+)"[^>/]*>.*?</attr>', redeclared, text, flags=re.S)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if m.group(1) in attrs else '', text, flags=re.S)
    text = re.sub(r'<attr name="android:(\w+)"/>',
                  lambda m: m.group(0) if m.group(1) in attrs else '', text)
    return inline_macros(text, macros)


def inline_macros(text, macros):
    return re.sub(r'@macro/(\w+)', lambda m: inline_macros(macros[m.group(1)], macros), text)


def rewrite_xml(text, attrs, macros):
    text = re.sub(r'\s(android:(\w+))="[^"]*"', lambda m: m.group(0) if m.group(2) in attrs else '', text)
    return inline_macros(text, macros).replace('"@id/', '"@+id/')


def copy_res(aar, dest, attrs):
    macros = {}
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        for n in names:
            if '/values' in n:
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode('utf-8')):
                    macros[m.group(1)] = m.group(2)
        for n in names:
            folder = n.split('/')[1]
            if too_new(folder):
                continue
            data = z.read(n)
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                text = rewrite_values(text, attrs, macros) if folder.startswith('values') else rewrite_xml(text, attrs, macros)
                data = text.encode('utf-8')
            target = os.path.join(dest, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, 'wb') as out:
                out.write(data)
    return len(names) > 0


def newest(paths):
    times = [0]
    for p in paths:
        for root, _, files in os.walk(p):
            times += [os.path.getmtime(os.path.join(root, f)) for f in files]
        if os.path.isfile(p):
            times.append(os.path.getmtime(p))
    return max(times)


def main(basedir, out, android_all):
    classes, test_classes = os.path.join(out, 'classes'), os.path.join(out, 'test-classes')
    work = os.path.join(out, 'aar')
    os.makedirs(work, exist_ok=True)
    main_aars = aar_list(os.path.join(out, 'aars-main.txt'))
    test_aars = [a for a in aar_list(os.path.join(out, 'aars-test.txt')) if a not in main_aars]
    attrs, framework_new = framework_attrs(android_all, out)
    res_dirs, r_used = [], set(STUB_PACKAGES)
    for aar in main_aars + test_aars:
        name = os.path.basename(aar)[:-4]
        stamp = os.path.join(work, name + '.stamp')
        dest = os.path.join(work, name)
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            used = set()
            with zipfile.ZipFile(aar) as z:
                for entry in z.namelist():
                    if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                        used |= unzip_jar(z, entry, classes if aar in main_aars else test_classes)
            has_res = copy_res(aar, dest, attrs)
            with open(stamp, 'w') as f:
                f.write(' '.join(['%d' % has_res] + sorted(used)))
        with open(stamp) as f:
            has_res, *used = f.read().split()
        if aar in main_aars:
            r_used.update(used)
            if has_res == '1':
                res_dirs.append(os.path.join(dest, 'res'))

    manifest = os.path.join(basedir, 'src', 'main', 'AndroidManifest.xml')
    own_res = [os.path.join(basedir, d) for d in ('src/main/res', 'stubs/res') if os.path.isdir(os.path.join(basedir, d))]
    gen, apk = os.path.join(out, 'generated-sources', 'r'), os.path.join(out, 'resources.ap_')
    if os.path.exists(apk) and os.path.getmtime(apk) > newest(own_res + [manifest] + main_aars):
        return
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-I', framework_new, '-J', gen, '-F', apk,
           '--extra-packages', ':'.join(sorted(r_used - {'com.callanor', 'android', 'eo.view.batterymeter'}))]
    for d in own_res + res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(basedir, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        if os.path.exists(apk):
            os.remove(apk)
        sys.exit(result.returncode)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2], sys.argv[3])
