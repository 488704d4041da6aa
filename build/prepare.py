#!/usr/bin/env python3
# Build step (generate-sources): unpacks the AARs Maven resolved, runs aapt once over the app's and the
# libraries' resources, writes the libraries' R classes, Robolectric's test_config.properties and the
# stand-in server's key and trust stores.
import os, re, shutil, struct, subprocess, sys, zipfile

T = os.path.abspath(sys.argv[1])
BASE = os.path.dirname(T)
APP = 'com.aldarix.gamejob'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# ObservableScrollView 1.6.0 is built on android.support: its class files are remapped to androidx.
REMAP = [(b'android/support/v7/widget/', b'androidx/recyclerview/widget/'),
         (b'android/support/v4/app/', b'androidx/fragment/app/')]


def remap_class(data):
    out, i = bytearray(data[:10]), 10
    count = struct.unpack('>H', data[8:10])[0]
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n]
            for a, b in REMAP:
                s = s.replace(a, b)
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            i += 3 + n
            k += 1
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[i:i + size]
            i += size
            k += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def unpack_jar(jar_bytes, dest, remap):
    import io
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as z:
        for e in z.infolist():
            if e.is_dir() or (e.filename.startswith('META-INF/') and not e.filename.endswith('.kotlin_module')):
                continue
            data = z.read(e)
            if remap and e.filename.endswith('.class'):
                data = remap_class(data)
            p = os.path.join(dest, e.filename)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, 'wb') as f:
                f.write(data)


def rewrite_res(res):
    for d in os.listdir(res):
        for name in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, name)
            if not name.endswith('.xml'):
                continue
            s = open(p, encoding='utf-8').read()
            t = s
            if d.startswith('values'):
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), t)
                t = t.replace('<attr name="android:lStar"/>', '')  # API 31, unknown to framework-res 29
            if d.startswith('layout'):
                t = t.replace('"@id/', '"@+id/')
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)


def main():
    classes, test_classes = os.path.join(T, 'classes'), os.path.join(T, 'test-classes')
    aar_dir = os.path.join(T, 'aar')
    shutil.rmtree(aar_dir, ignore_errors=True)
    libs = []  # (package, R.txt path)
    res_dirs = []
    aars = [p for p in open(os.path.join(T, 'aars.txt')).read().strip().split(os.pathsep) if p]
    for n, path in enumerate(aars):
        out = os.path.join(aar_dir, str(n))
        test_only = '/androidx/test/' in path
        with zipfile.ZipFile(path) as z:
            z.extractall(out)
        dest = test_classes if test_only else classes
        remap = 'observablescrollview' in path
        libd = os.path.join(out, 'libs')
        jars = ['classes.jar'] + (['libs/' + j for j in sorted(os.listdir(libd)) if j.endswith('.jar')] if os.path.isdir(libd) else [])
        for jar in jars:
            jp = os.path.join(out, jar)
            if os.path.exists(jp):
                unpack_jar(open(jp, 'rb').read(), dest, remap)
        res = os.path.join(out, 'res')
        if test_only:
            continue
        if os.path.isdir(res) and os.listdir(res):
            rewrite_res(res)
            res_dirs.append(res)
        rtxt = os.path.join(out, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            pkg = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
            libs.append((pkg, rtxt))
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(BASE, 'src/main/res')]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-J', gen, '--output-text-symbols', T, '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    write_library_r(gen, libs)
    cfg = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (os.path.join(BASE, 'src/main/AndroidManifest.xml'), os.path.join(BASE, 'src/main/assets'),
                   os.path.join(T, 'resources.ap_'), APP))
    make_stores()


def write_library_r(gen, libs):
    values = {}
    for line in open(os.path.join(T, 'R.txt'), encoding='utf-8'):
        parts = line.split(' ', 3)
        values[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    done = {APP}
    for pkg, rtxt in libs:
        if pkg in done:
            continue
        done.add(pkg)
        by_type = {}
        for line in open(rtxt, encoding='utf-8'):
            parts = line.split(' ', 3)
            if len(parts) < 4:
                continue
            key = (parts[1], parts[2]) if (parts[1], parts[2]) in values else (parts[1], parts[2].replace('_android_lStar', '_lStar'))
            if key in values:
                by_type.setdefault(parts[1], []).append((parts[2], key))
        src = ['package %s;' % pkg, 'public final class R {']
        for typ, names in by_type.items():
            src.append('  public static final class %s {' % typ)
            for name, key in names:
                jt, v = values[key]
                src.append('    public static %s %s = %s;' % (jt, name, v))
            src.append('  }')
        src.append('}')
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(src) + '\n')


def make_stores():
    ks, ts, cer = [os.path.join(T, n) for n in ('stub-server.p12', 'stub-trust.p12', 'stub-server.cer')]
    if os.path.exists(ts):
        return
    hosts = [l.split()[1] for l in open(os.path.join(BASE, 'stubs/server/hosts')) if l.strip() and not l.startswith('#')] \
        if os.path.exists(os.path.join(BASE, 'stubs/server/hosts')) else []
    san = ','.join(['dns:*.careerboard.example', 'dns:*.jobsite.example'] + ['dns:' + h for h in hosts])
    kt = ['keytool', '-storetype', 'PKCS12', '-storepass', 'changeit']
    subprocess.run(kt + ['-genkeypair', '-alias', 'stub', '-keyalg', 'RSA', '-keysize', '2048', '-validity', '3650',
                         '-keystore', ks, '-dname', 'CN=*.careerboard.example', '-ext', 'SAN=' + san], check=True)
    subprocess.run(kt + ['-exportcert', '-alias', 'stub', '-keystore', ks, '-file', cer], check=True)
    subprocess.run(kt + ['-importcert', '-noprompt', '-alias', 'stub', '-keystore', ts, '-file', cer], check=True)


main()
