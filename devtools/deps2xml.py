#!/usr/bin/env python3
"""closure.py output -> <dependency> XML for build/android-libs/pom.xml.
AARs: type aar, scope provided (unpacked by this module, their classes travel in its jar), no transitives.
Android jars (androidx/material/kotlinx KMP pieces): compile, no transitives (the closure lists them).
Plain Java leaves ('?'): compile, Maven resolves their own transitives."""
import sys
SKIP = {'org.jetbrains.kotlin:kotlin-stdlib-common'}   # metadata-only jar of Kotlin 1.x, not needed
NOTRANS = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
last = None
for line in open(sys.argv[1]):
    g, a, v, p = line.strip().split(':')
    if p == 'pom' or f'{g}:{a}' in SKIP: continue   # KMP umbrella POMs: their -jvm jar is listed
    if p == 'MISSING':                               # not served here (e.g. paging-common-android: its -jvm twin is listed)
        print(f'    <!-- not served: {g}:{a}:{v} -->'); continue
    if g != last: print(f'    <!-- {g} -->'); last = g
    t = '<type>aar</type><scope>provided</scope>' if p == 'aar' else ''
    ex = '' if p == '?' else NOTRANS
    print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{ex}</dependency>')
