#!/usr/bin/env python3
"""Dev-time helper: compute the flat dependency closure of Android (AAR) libraries the way
Gradle would (highest version wins, [x] ranges = x, POM <dependencyManagement> entries act as
constraints), reading POMs from ~/.m2 and fetching missing ones with `mvn dependency:get`.
Prints one line per artifact: group:artifact:version:packaging  (packaging aar|jar|bundle...).
Usage: closure.py g:a:v [g:a:v ...] > closure.txt ; then deps2xml.py closure.txt > deps.xml
Also reads Gradle module metadata (.module): Kotlin-multiplatform androidx roots name their
Android/JVM artifact only there ("available-at"). MISSING = not served by the registry here."""
import os, re, sys, subprocess, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor
REPO = os.path.expanduser('~/.m2/repository')
EXPAND = re.compile(r'^(androidx\.|com\.google\.android\.material|io\.coil-kt|org\.jetbrains\.kotlinx$|com\.google\.guava$)')

def vkey(v):
    main, _, qual = v.partition('-')
    base = [int(p) if p.isdigit() else 0 for p in main.split('.')] + [0] * (6 - len(main.split('.')))
    if not qual: return (base, 2, '')
    if re.match(r'(alpha|beta|rc|dev|eap|m)\d*', qual.lower()): return (base, 0, qual)
    return (base, 1, qual)
def vmax(a, b):
    if a is None: return b
    return a if vkey(a) >= vkey(b) else b

def pompath(g, a, v):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
def fetch(gav):
    g, a, v = gav
    if not os.path.exists(pompath(g, a, v)):
        subprocess.run(['mvn', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    # Gradle module metadata: Kotlin-multiplatform roots (e.g. lifecycle-viewmodel-savedstate 2.9+)
    # point to their Android/JVM variant only there ("available-at"), not in the POM
    if g.startswith('androidx.') and not os.path.exists(pompath(g, a, v)[:-4] + '.module'):
        subprocess.run(['mvn', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:module', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
def redirects(g, a, v):
    import json
    p = pompath(g, a, v)[:-4] + '.module'
    if not os.path.exists(p): return []
    try: m = json.load(open(p))
    except Exception: return []
    best = {}
    for var in m.get('variants', []):
        at = var.get('available-at'); attrs = var.get('attributes', {})
        if not at: continue
        plat = attrs.get('org.jetbrains.kotlin.platform.type')
        env = attrs.get('org.gradle.jvm.environment')
        rank = 2 if (plat == 'androidJvm' or env == 'android') else 1 if plat == 'jvm' else None
        if rank and attrs.get('org.gradle.usage') in ('java-runtime', 'java-api'):
            best[rank] = (at['group'], at['module'], at['version'])
    return [best[max(best)]] if best else []
def strip(t):
    for el in t.iter():
        if '}' in el.tag: el.tag = el.tag.split('}', 1)[1]
    return t
def txt(e, k):
    x = e.find(k); return x.text.strip() if x is not None and x.text else None
def parse(g, a, v):
    p = pompath(g, a, v)
    if not os.path.exists(p): return None
    root = strip(ET.parse(p).getroot())
    props = {'project.version': v, 'version': v, 'pom.version': v}
    pr = root.find('properties')
    if pr is not None:
        for c in pr: props[c.tag] = (c.text or '').strip()
    def sub(s):
        return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    pack = txt(root, 'packaging') or 'jar'
    deps, cons = [(rg, ra, rv, None) for rg, ra, rv in redirects(g, a, v)], []
    dl = root.find('dependencies')
    for d in (dl if dl is not None else []):
        sc = txt(d, 'scope') or 'compile'
        if sc not in ('compile', 'runtime') or txt(d, 'optional') == 'true': continue
        deps.append((sub(txt(d, 'groupId')), sub(txt(d, 'artifactId')), sub(txt(d, 'version')), txt(d, 'type')))
    dm = root.find('dependencyManagement/dependencies')
    for d in (dm if dm is not None else []):
        if (txt(d, 'scope') or '') == 'import': continue
        cons.append((sub(txt(d, 'groupId')), sub(txt(d, 'artifactId')), sub(txt(d, 'version'))))
    return pack, deps, cons, root.find('parent') is not None
def clean(v):
    if v is None: return None
    m = re.match(r'^[\[(]([^,\])]*)', v)
    return (m.group(1) if m else v).strip() or None

def main(roots):
    want = {}  # (g,a) -> version
    for r in roots:
        g, a, v = r.split(':')[:3]; want[(g, a)] = vmax(want.get((g, a)), v)
    info = {}
    floor = {}   # constraints (POM dependencyManagement) seen so far: they raise versions wherever the module appears
    while True:
        todo = [(g, a, v) for (g, a), v in want.items() if (g, a, v) not in info and EXPAND.match(g)]
        if not todo: break
        with ThreadPoolExecutor(8) as ex: list(ex.map(fetch, todo))
        changed = False
        for g, a, v in todo:
            info[(g, a, v)] = parse(g, a, v)
        # recompute wanted versions from scratch over current graph (fixpoint)
        new = {}
        for r in roots:
            g, a, v = r.split(':')[:3]; new[(g, a)] = vmax(new.get((g, a)), v)
        frontier = list(new.keys()); seen = set()
        cons_all = []
        while frontier:
            ga = frontier.pop()
            if ga in seen: continue
            seen.add(ga)
            key = (ga[0], ga[1], new[ga])
            if key not in info or info[key] is None: continue
            pack, deps, cons, _ = info[key]
            cons_all += cons
            for cg, ca, cv in cons:
                cv = clean(cv)
                if cv and '${' not in cv: floor[(cg, ca)] = vmax(floor.get((cg, ca)), cv)
            for dg, da, dv, dt in deps:
                dv = clean(dv)
                if dv is None or '${' in (dv or ''): continue
                old = new.get((dg, da)); new[(dg, da)] = vmax(vmax(old, dv), floor.get((dg, da), dv))
                if old != new[(dg, da)]: seen.discard((dg, da))
                frontier.append((dg, da))
        for cg, ca, cv in cons_all:
            cv = clean(cv)
            if (cg, ca) in new and cv and '${' not in cv: new[(cg, ca)] = vmax(new[(cg, ca)], cv)
        if new != want: changed = True
        want = new
        if not changed and all((g, a, v) in info for (g, a), v in want.items() if EXPAND.match(g)): break
    for (g, a), v in sorted(want.items()):
        i = info.get((g, a, v))
        pack = i[0] if i else '?'
        if not i and os.path.exists(pompath(g, a, v)) is False and EXPAND.match(g): pack = 'MISSING'
        print(f'{g}:{a}:{v}:{pack}')
main(sys.argv[1:])
