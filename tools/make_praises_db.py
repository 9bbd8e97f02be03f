#!/usr/bin/env python3
"""Build src/main/assets/databases/praises.db for the "1000 praises" screen (quiz.DBHelper).

Source: the KJV text of the shipped Bible database (bible1.zip .. bible11.zip, made by
make_bible_db.py). Picks 1000 verses that praise God (a praise word - praise, thank, magnify, glorify,
glory, exalt, worship, rejoice, sing, bless, holy - and LORD, God or Most High), Psalms first, then the
rest in Bible order: the screen's 100 pages of 10. Song of Solomon is left out: the screen parses book
names of one or two words only.
Table praises(id, praises = verse text, verses = "<Book> <chapter>:<verse>").
Run from the repository root: python3 tools/make_praises_db.py
"""
import os, re, sqlite3, zipfile

ZIPS, OUT = "src/main/assets/databases/bible%d.zip", "src/main/assets/databases/praises.db"
books = re.findall(r"<item>(.*?)</item>",
                   open("src/main/res/values/arrays.xml").read().split('name="Book"')[1].split("</string-array>")[0])
data = b"".join(zipfile.ZipFile(ZIPS % n).read(zipfile.ZipFile(ZIPS % n).namelist()[0]) for n in range(1, 12))
open("/tmp/hbible_praises.db", "wb").write(data)
bible = sqlite3.connect("/tmp/hbible_praises.db")
words = re.compile(r"\b(prais|thank|magnif|glorif|glory|exalt|worship|rejoice|sing|bless|holy)", re.I)
god = re.compile(r"\b(LORD|God|Lord|Most High)\b")
rows = [r for r in bible.execute("SELECT ID, Book, Chapter, Version, NKJ FROM hindibible ORDER BY ID")
        if len(books[r[1] - 1].split()) <= 2 and words.search(r[4]) and god.search(r[4])]
rows.sort(key=lambda r: (r[1] != 19, r[0]))
if os.path.exists(OUT):
    os.remove(OUT)
con = sqlite3.connect(OUT)
con.executescript("CREATE TABLE android_metadata(locale TEXT); INSERT INTO android_metadata VALUES('en_US');"
                  "CREATE TABLE praises (id INTEGER PRIMARY KEY, praises TEXT, verses TEXT);")
con.executemany("INSERT INTO praises (praises, verses) VALUES (?, ?)",
                [(t.rstrip(".,;: "), "%s %d:%d" % (books[b - 1], c, v)) for _, b, c, v, t in rows[:1000]])
con.commit()
con.execute("VACUUM")
con.close()
os.remove("/tmp/hbible_praises.db")
print("%d praises -> %s" % (min(len(rows), 1000), OUT))
