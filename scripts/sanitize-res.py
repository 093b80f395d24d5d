#!/usr/bin/env python3
"""Copies an AAR's res/ folder, rewritten so that Debian's aapt (v1, API 29 framework) accepts it:
folders for API 30 and up are dropped (lower folders define the same names), android:lStar goes,
aapt2's short forms are written out, macros are inlined."""
import os, re, shutil, sys
src, dst = sys.argv[1:3]
shutil.rmtree(dst, ignore_errors=True)
macros = {}
for r, _, fs in os.walk(src):
    for f in fs:
        if f.endswith('.xml') and os.path.basename(r).startswith('values'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(r, f), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
for r, _, fs in os.walk(src):
    folder = os.path.basename(r)
    m = re.search(r'-v(\d+)(-|$)', folder)
    if m and int(m.group(1)) >= 30:
        continue
    out = os.path.join(dst, os.path.relpath(r, src))
    os.makedirs(out, exist_ok=True)
    for f in fs:
        path = os.path.join(r, f)
        if not f.endswith('.xml'):
            shutil.copy(path, out)
            continue
        t = open(path, encoding='utf-8').read()
        t = re.sub(r'\s*android:lStar="[^"]*"', '', t)
        t = re.sub(r'<attr name="android:lStar"\s*/>', '', t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
        t = re.sub(r'<overlayable.*?</overlayable>', '', t, flags=re.S)
        t = re.sub(r'<staging-public-group.*?</staging-public-group>', '', t, flags=re.S)
        t = re.sub(r'<staging-public-group-final.*?</staging-public-group-final>', '', t, flags=re.S)
        if folder.startswith('values'):
            def styleable(m):
                seen, lines = set(), []
                for a in re.findall(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), flags=re.S):
                    name = re.search(r'name="([^"]+)"', a).group(1)
                    if name in seen:
                        continue
                    seen.add(name)
                    if name.startswith('android:'):
                        a = re.sub(r'\s*format="[^"]*"', '', a)
                    lines.append(a)
                return m.group(1) + '\n'.join(lines) + '</declare-styleable>'
            t = re.sub(r'(<declare-styleable[^>]*[^/]>)(.*?)</declare-styleable>', styleable, t, flags=re.S)
        if folder.startswith('layout'):
            t = re.sub(r'"@id/', '"@+id/', t)
        open(os.path.join(out, f), 'w', encoding='utf-8').write(t)
