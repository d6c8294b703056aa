#!/usr/bin/env python3
"""Keeps the resource ids of the checked-in R.java files.

  stable_ids.py write <ids.txt from a first aapt2 link> <out stable-ids.txt> <R.java ...>
  stable_ids.py check <R.txt from the final link> <R.java ...>

The checked-in R classes (the app's and each module's) agree with each other: their ids are the
truth. `write` gives aapt2 the checked-in id of every resource the first link found; `check` fails
when a resource the table holds has another id than the checked-in one.
"""
import re
import sys

FIELD = re.compile(r"public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);")
CLASS = re.compile(r"public static final class (\w+)\s*\{")


def checked_in(paths):
    ids = {}
    for path in paths:
        kind = None
        for line in open(path, encoding="utf-8"):
            m = CLASS.search(line)
            if m:
                kind = m.group(1)
                continue
            m = FIELD.search(line)
            if m and kind and kind != "styleable":
                ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def write(ids_txt, out, paths):
    ids = checked_in(paths)
    with open(out, "w") as f:
        for line in open(ids_txt):
            name = line.split(" = ")[0].strip()  # package:type/name
            kind, res = name.split(":", 1)[1].split("/", 1)
            value = ids.get((kind, res.replace(".", "_")))
            if value is not None:
                f.write(f"{name} = 0x{value:08x}\n")


def check(r_txt, paths):
    ids = checked_in(paths)
    bad = []
    for line in open(r_txt):
        parts = line.split()
        if len(parts) == 4 and parts[0] == "int" and parts[1] != "styleable":
            want = ids.get((parts[1], parts[2]))
            if want is not None and want != int(parts[3], 0):
                bad.append(f"{parts[1]}/{parts[2]}: table 0x{int(parts[3], 0):08x}, checked in 0x{want:08x}")
    if bad:
        sys.exit("resource ids differ from the checked-in R.java:\n  " + "\n  ".join(bad))


if __name__ == "__main__":
    if sys.argv[1] == "write":
        write(sys.argv[2], sys.argv[3], sys.argv[4:])
    else:
        check(sys.argv[2], sys.argv[3:])
