#!/usr/bin/env python3
"""Build src/main/assets/databases/readingplan.db for the reading plans (ReadingPlanDBHelper).

Chapter counts come from the shipped Bible database (bible1.zip .. bible11.zip, made by
make_bible_db.py). Each plan table holds rows (Day, Book number, Fromchapter, Tochapter), one row per
book read that day, all 1189 chapters once, split as evenly as whole chapters allow:
  twoyear       730 days, Bible order
  chronological 365 days, books in the rough order of the events they tell
  historical    365 days, the history books (Genesis..Esther, Matthew..Acts) first, then the rest
  fiveday       260 days (five a week for a year), Bible order
  fiftytwoweek  364 days, Bible order, one book per day (each book gets days in proportion to its
                chapters, at least one)
Run from the repository root: python3 tools/make_plans_db.py
"""
import os, sqlite3, zipfile

ZIPS, OUT = "src/main/assets/databases/bible%d.zip", "src/main/assets/databases/readingplan.db"
data = b"".join(zipfile.ZipFile(ZIPS % n).read(zipfile.ZipFile(ZIPS % n).namelist()[0]) for n in range(1, 12))
open("/tmp/hbible_plans.sqlite", "wb").write(data)
count = dict(sqlite3.connect("/tmp/hbible_plans.sqlite").execute(
    "SELECT Book, COUNT(DISTINCT Chapter) FROM hindibible GROUP BY Book"))
os.remove("/tmp/hbible_plans.sqlite")
CANON = list(range(1, 67))
CHRONO = [1, 18, 2, 3, 4, 5, 6, 7, 8, 9, 10, 13, 19, 11, 20, 21, 22, 12, 14, 31, 29, 32, 30, 28, 23, 33, 34,
          36, 35, 24, 25, 26, 27, 15, 37, 38, 17, 16, 39, 40, 41, 42, 43, 44, 59, 48, 52, 53, 46, 47, 45,
          49, 50, 51, 57, 54, 56, 60, 58, 55, 61, 65, 62, 63, 64, 66]
HISTORY = list(range(1, 18)) + list(range(40, 45))
HISTORICAL = HISTORY + [b for b in CANON if b not in HISTORY]
assert sorted(CHRONO) == CANON and sorted(HISTORICAL) == CANON


def spread(order, days):
    """Rows (day, book, from, to) with the chapters of the books in order split over the days."""
    chapters = [(b, c) for b in order for c in range(1, count[b] + 1)]
    rows = []
    for d in range(days):
        part = chapters[d * len(chapters) // days:(d + 1) * len(chapters) // days]
        for b in dict.fromkeys(b for b, _ in part):
            cs = [c for bb, c in part if bb == b]
            rows.append((d + 1, b, cs[0], cs[-1]))
    return rows


def by_book(days):
    """Rows (day, book, from, to), one book a day, each book's days in proportion to its chapters."""
    total = sum(count.values())
    share = {b: max(1, count[b] * days // total) for b in CANON}
    for b in sorted(CANON, key=lambda b: count[b] * days / total - share[b], reverse=True):
        if sum(share.values()) < days and share[b] < count[b]:
            share[b] += 1
    assert sum(share.values()) == days
    rows = []
    for b in CANON:
        for k in range(share[b]):
            first, last = k * count[b] // share[b] + 1, (k + 1) * count[b] // share[b]
            rows.append((len(rows) + 1, b, first, last))
    return rows


if os.path.exists(OUT):
    os.remove(OUT)
con = sqlite3.connect(OUT)
con.execute("CREATE TABLE android_metadata(locale TEXT)")
con.execute("INSERT INTO android_metadata VALUES('en_US')")
for table, rows in [("twoyear", spread(CANON, 730)), ("chronological", spread(CHRONO, 365)),
                    ("historical", spread(HISTORICAL, 365)), ("fiveday", spread(CANON, 260)),
                    ("fiftytwoweek", by_book(364))]:
    con.execute("CREATE TABLE %s (id INTEGER PRIMARY KEY, Day INTEGER, Book TEXT, Fromchapter TEXT, "
                "Tochapter TEXT)" % table)
    con.executemany("INSERT INTO %s (Day, Book, Fromchapter, Tochapter) VALUES (?,?,?,?)" % table,
                    [(d, str(b), str(f), str(t)) for d, b, f, t in rows])
    print(table, rows[-1][0], "days", len(rows), "rows")
con.commit()
con.execute("VACUUM")
con.close()
