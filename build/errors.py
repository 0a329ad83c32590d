#!/usr/bin/env python3
"""Compiles src/main/java and pending/src/main/java together and lists the errors by file.

Usage: python3 build/errors.py [--raw]   (from the project root; the Maven log is kept in target/errors.log)
Kotlin compiles first: javac's errors only show once Kotlin has none.
"""
import collections, os, re, subprocess, sys

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
log = os.path.join(base, "target", "errors.log")
os.makedirs(os.path.dirname(log), exist_ok=True)
with open(log, "w") as out:
    subprocess.run(["mvn", "-B", "compile", "-Djavac.proc=-proc:none", "-Dextra.src=" + os.path.join(base, "pending/src/main/java")],
                   cwd=base, stdout=out, stderr=subprocess.STDOUT)
errors = collections.defaultdict(list)
for line in open(log, encoding="utf-8", errors="replace"):
    m = re.match(r"(?:\[ERROR\] )?(?:e: )?file://(\S+?):(\d+):\d+ (.*)", line) \
        or re.match(r"\[ERROR\] (/\S+?\.(?:java|kt)):\[(\d+),\d+\] (.*)", line)
    if m:
        errors[os.path.relpath(m.group(1), base)].append("%s: %s" % (m.group(2), m.group(3).strip()))
for path in sorted(errors, key=lambda p: (-len(errors[p]), p)):
    print("%s (%d)" % (path, len(errors[path])))
    for e in errors[path][: None if "--raw" in sys.argv else 3]:
        print("    " + e)
print("%d files with errors, %d errors" % (len(errors), sum(map(len, errors.values()))))
