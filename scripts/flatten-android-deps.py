#!/usr/bin/env python3
"""Maintenance only (not part of the build): walks the POMs of the Android libraries named in
android-deps.txt, resolves them as Gradle would (highest version wins, Kotlin-multiplatform roots
go to their Android variant, POM dependencyManagement acts as a constraint) and rewrites the
GENERATED block of pom.xml with a flat list, so that Maven never walks a Google POM.
android-deps.txt lines: "compile g:a:v", "test g:a:v", "pin g:a:v" (fixes a version)."""
import json, re, sys, urllib.request, concurrent.futures as cf
import xml.etree.ElementTree as ET

REPO = 'https://repo.maven.apache.org/maven2'
WALK = ('androidx.', 'com.google.android.', 'com.google.maps.android', 'com.google.dagger')
NS = '{http://maven.apache.org/POM/4.0.0}'
cache = {}

def get(url):
    if url not in cache:
        try:
            with urllib.request.urlopen(url, timeout=30) as r:
                cache[url] = r.read()
        except Exception:
            cache[url] = None
    return cache[url]

def base(g, a, v):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}"

def vkey(v):
    main, _, qual = v.partition('-')
    return [int(p) if p.isdigit() else 0 for p in main.split('.')] + [[1] if not qual else [0, qual]]

def clean(v):
    return v.strip('[]()').split(',')[0] if v else v

def variant(g, a, v):
    """The Android (or JVM) module a Kotlin-multiplatform root points at, else itself."""
    data = get(base(g, a, v) + '.module')
    if data:
        for var in json.loads(data).get('variants', []):
            at = var.get('available-at')
            plat = var.get('attributes', {}).get('org.jetbrains.kotlin.platform.type')
            if at and plat in ('androidJvm', 'jvm') and var.get('attributes', {}).get('org.gradle.usage') == 'java-runtime':
                if plat == 'androidJvm' or not any(
                        x.get('available-at') and x.get('attributes', {}).get('org.jetbrains.kotlin.platform.type') == 'androidJvm'
                        for x in json.loads(data)['variants']):
                    return at['group'], at['module'], at['version']
    return g, a, v

def pom(g, a, v):
    data = get(base(g, a, v) + '.pom')
    if data is None:
        sys.exit(f'no pom for {g}:{a}:{v}')
    root = ET.fromstring(data)
    pack = (root.findtext(NS + 'packaging') or 'jar').strip()
    deps, cons = [], []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        sc = d.findtext(NS + 'scope') or 'compile'
        if sc not in ('compile', 'runtime') or (d.findtext(NS + 'optional') or '') == 'true':
            continue
        dv = (d.findtext(NS + 'version') or '').replace('${project.version}', v) or None
        deps.append((d.findtext(NS + 'groupId'), d.findtext(NS + 'artifactId'), clean(dv)))
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        cons.append((d.findtext(NS + 'groupId'), d.findtext(NS + 'artifactId'), clean(d.findtext(NS + 'version'))))
    return ('aar' if pack == 'aar' else 'jar'), deps, cons

def main():
    roots, pins = [], {}
    for line in open('android-deps.txt'):
        line = line.split('#')[0].split()
        if len(line) == 2:
            g, a, v = line[1].split(':')
            if line[0] == 'pin':
                pins[(g, a)] = v
            else:
                roots.append((line[0], g, a, v))
    ver, scope, kind, plain = {}, {}, {}, {}
    constraints = {}
    while True:
        changed = False
        todo = [(s, g, a, v) for s, g, a, v in roots]
        seen = set()
        edges = []
        while todo:
            # resolve variants and poms of this round in parallel
            with cf.ThreadPoolExecutor(16) as ex:
                vs = list(ex.map(lambda t: variant(t[1], t[2], t[3]), todo))
            nxt = []
            items = []
            for (s, *_), (g, a, v) in zip(todo, vs):
                if a.endswith(('-lint', '-lint-checks', '-lint-aar')):
                    continue
                key = (g, a)
                v = pins.get(key, v)
                if key in constraints and vkey(constraints[key]) > vkey(v):
                    v = constraints[key]
                if key not in ver or vkey(v) > vkey(ver[key]):
                    ver[key] = v
                v = ver[key]
                if s == 'compile' or key not in scope:
                    scope[key] = 'compile' if s == 'compile' or scope.get(key) == 'compile' else 'test'
                if (g, a, v, scope[key]) in seen:
                    continue
                seen.add((g, a, v, scope[key]))
                items.append((scope[key], g, a, v))
            with cf.ThreadPoolExecutor(16) as ex:
                poms = list(ex.map(lambda t: pom(t[1], t[2], t[3]), items))
            for (s, g, a, v), (k, deps, cons) in zip(items, poms):
                kind[(g, a)] = k
                for cg, ca, cv in cons:
                    if cv and ((cg, ca) not in constraints or vkey(cv) > vkey(constraints[(cg, ca)])):
                        constraints[(cg, ca)] = cv
                for dg, da, dv in deps:
                    if dg.startswith(WALK):
                        nxt.append((s, dg, da, dv))
                    else:
                        k2 = (dg, da)
                        if k2 not in plain or (dv and plain[k2][0] and vkey(dv) > vkey(plain[k2][0])):
                            plain[k2] = (dv, 'compile' if s == 'compile' or plain.get(k2, (0, 'test'))[1] == 'compile' else 'test')
            todo = nxt
        for key, cv in constraints.items():
            if key in ver and vkey(cv) > vkey(ver[key]) and key not in pins:
                ver[key] = cv
                changed = True
        if not changed:
            break
    out = []
    for (g, a) in sorted(ver):
        out.append(f'''    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{ver[(g, a)]}</version>'''
                   + (f'<type>aar</type>' if kind[(g, a)] == 'aar' else '')
                   + (f'<scope>test</scope>' if scope[(g, a)] == 'test' else '')
                   + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    text = open('pom.xml').read()
    start, end = '<!-- GENERATED by scripts/flatten-android-deps.py -->', '<!-- END GENERATED -->'
    outside = text[:text.index(start)] + text[text.index(end):]
    for (g, a), (v, s) in sorted(plain.items()):
        if f'<groupId>{g}</groupId><artifactId>{a}</artifactId>' in outside or a.startswith('kotlin-stdlib-'):
            continue
        out.append(f'''    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'''
                   + (f'<version>{v}</version>' if v else '') + (f'<scope>test</scope>' if s == 'test' else '') + '</dependency>')
    i, j = text.index(start) + len(start), text.index(end)
    open('pom.xml', 'w').write(text[:i] + '\n' + '\n'.join(out) + '\n    ' + text[j:])
    print(len(out), 'dependencies written')

main()
