#!/usr/bin/env python3
"""Build the app's Bible database assets.

Source: the King James Version text from Debian's `bible-kjv` package
(public domain), read through its `bible` command. Writes hbible.sqlite
(table hindibible: one row per verse, NKJ and TB both hold the KJV text,
empty user tables, user_version 8) and splits it into
src/main/assets/databases/bible1.zip .. bible11.zip.
Run from the repository root: python3 tools/make_bible_db.py
"""
import os, re, sqlite3, subprocess, zipfile

DB, OUT, PARTS = "hbible.sqlite", "src/main/assets/databases", 11
SCHEMA = """
CREATE TABLE android_metadata(locale TEXT); INSERT INTO android_metadata VALUES('en_US');
CREATE TABLE hindibible (ID INTEGER PRIMARY KEY, Book INTEGER NOT NULL, Chapter INTEGER NOT NULL, Version INTEGER NOT NULL, TB TEXT, NKJ TEXT NOT NULL);
CREATE TABLE bookmark (id INTEGER PRIMARY KEY, column3 TEXT, status TEXT, Date TEXT);
CREATE TABLE notes (id INTEGER PRIMARY KEY, column3 TEXT, status TEXT, Book TEXT);
CREATE TABLE highlight (id INTEGER PRIMARY KEY, Book TEXT, Chapter TEXT, Verse TEXT, high_light TEXT);
CREATE TABLE chapterBookmark (id INTEGER PRIMARY KEY, Book TEXT, chapter TEXT, status TEXT, date TEXT);
CREATE TABLE playlist1 (id INTEGER PRIMARY KEY, chapter TEXT, verse TEXT, status TEXT, speech TEXT);
CREATE TABLE playlist (id INTEGER, Book TEXT, chapter TEXT, verse TEXT);
CREATE TABLE dailyverse (id INTEGER PRIMARY KEY, Book TEXT, chapter TEXT, verse TEXT);
CREATE TABLE versehistory (id INTEGER PRIMARY KEY, date TEXT, verse TEXT, bookchapter TEXT);
CREATE TABLE localnotification (id INTEGER PRIMARY KEY, time TEXT);
PRAGMA user_version = 8;
"""

text = subprocess.run(["bible", "-l100000", "gen1:1-rev22:21"], capture_output=True,
                      text=True, check=True).stdout
verses, book, name, chapter = [], 0, None, 0
for line in text.splitlines():
    if not line.strip():
        continue
    m = re.fullmatch(r"(\S.*) (\d+)", line)           # header: "<Book name> <ch>"
    v = re.fullmatch(r"\s+(\d+) (.*)", line)           # verse:  "  <v> <text>"
    if m:
        if m.group(1) != name:
            book, name = book + 1, m.group(1)
        chapter = int(m.group(2))
    elif v:
        verses.append([book, chapter, int(v.group(1)), v.group(2).strip()])
    else:                                              # wrapped continuation line
        verses[-1][3] += " " + line.strip()
assert (book, len(verses)) == (66, 31102), (book, len(verses))

if os.path.exists(DB):
    os.remove(DB)
con = sqlite3.connect(DB)
con.executescript(SCHEMA)
con.executemany("INSERT INTO hindibible VALUES (?,?,?,?,?,?)",
                [(i, b, c, n, t, t) for i, (b, c, n, t) in enumerate(verses, 1)])
con.commit()
con.execute("VACUUM")
con.close()

data = open(DB, "rb").read()
os.makedirs(OUT, exist_ok=True)
size = -(-len(data) // PARTS)
for n in range(PARTS):
    info = zipfile.ZipInfo(f"{DB}.part{n + 1}", date_time=(2020, 1, 1, 0, 0, 0))
    info.compress_type = zipfile.ZIP_DEFLATED
    with zipfile.ZipFile(f"{OUT}/bible{n + 1}.zip", "w") as z:
        z.writestr(info, data[n * size:(n + 1) * size])
rebuilt = b""
for n in range(PARTS):
    with zipfile.ZipFile(f"{OUT}/bible{n + 1}.zip") as z:
        rebuilt += z.read(z.namelist()[0])
assert rebuilt == data, "round-trip failed"
print(f"{book} books, {len({(b, c) for b, c, _, _ in verses})} chapters, "
      f"{len(verses)} verses; {DB} {len(data)} bytes -> {PARTS} zips, round-trip OK")
