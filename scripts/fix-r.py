#!/usr/bin/env python3
"""Writes the app's R.java and one R.java per library package (read from each AAR's R.txt and
AndroidManifest.xml) holding that library's symbols with the app's ids. Symbols that aapt could not
produce (resources of dropped API 30+ folders) get ids of their own so that nothing is missing."""
import os, re, sys
app_r, aar_dir, out = sys.argv[1:4]
text = open(app_r).read()
values, arrays = {}, {}
kind = None
for line in text.splitlines():
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
    if m and kind:
        values[(kind, m.group(1))] = m.group(2)
for m in re.finditer(r'public static final int\[\] (\w+) = \{([^}]*)\};', text):
    arrays[m.group(1)] = m.group(2)

def write(package, body):
    d = os.path.join(out, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write(f'package {package};\n\npublic final class R {{\n{body}}}\n')

os.makedirs(os.path.join(out, 'nl', 'bravavia'), exist_ok=True)
open(os.path.join(out, 'nl', 'bravavia', 'R.java'), 'w').write(text)

fake = [0x7f900000]
def value(kind, name):
    if (kind, name) not in values:
        fake[0] += 1
        values[(kind, name)] = hex(fake[0])
    return values[(kind, name)]

done = set()
for lib in sorted(os.listdir(aar_dir)):
    rtxt = os.path.join(aar_dir, lib, 'R.txt')
    man = os.path.join(aar_dir, lib, 'AndroidManifest.xml')
    if not os.path.isfile(rtxt) or not os.path.isfile(man):
        continue
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
    if pkg in done or pkg == 'nl.bravavia':
        continue
    done.add(pkg)
    classes = {}
    local = {}
    for line in open(rtxt):
        p = line.split()
        if len(p) == 4 and p[0] == 'int' and p[1] != 'styleable':
            local[p[3].lower()] = (p[1], p[2])
    for line in open(rtxt):
        p = line.split()
        if len(p) < 4:
            continue
        if p[0] == 'int[]':
            name = p[2]
            if name in arrays:
                init = arrays[name]
            else:
                ids = re.findall(r'0x[0-9a-fA-F]+', line)
                init = ', '.join(value(*local[i.lower()]) if i.lower() in local else i for i in ids)
            classes.setdefault('styleable', []).append(f'    public static final int[] {name} = {{{init}}};')
        else:
            k, name = p[1], p[2]
            if k == 'styleable':
                v = values.get(('styleable', name), p[3])
                if name.endswith('_android_lStar') and ('styleable', name[:-len('_android_lStar')] + '_lStar') in values:
                    v = values[('styleable', name[:-len('_android_lStar')] + '_lStar')]
            else:
                v = value(k, name)
            classes.setdefault(k, []).append(f'    public static final int {name} = {v};')
    body = ''.join(f'  public static final class {k} {{\n' + '\n'.join(v) + '\n  }\n' for k, v in classes.items())
    write(pkg, body)
