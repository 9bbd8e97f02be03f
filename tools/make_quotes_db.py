#!/usr/bin/env python3
"""Build the quotes asset read by com.soltanex.database.DBQuotesHelper.

Writes src/main/assets/databases/quotes.sqlite: table quote_category(Category, Description)
and table quotes(id, Category, KJV = verse text, Book = book name as in R.array.Book,
Chapter, Verse). The verse texts are the King James Version, taken from the shipped Bible
database (src/main/assets/databases/bible1.zip .. bible11.zip).
Run from the repository root: python3 tools/make_quotes_db.py
"""
import os, re, sqlite3, tempfile, zipfile

OUT = "src/main/assets/databases/quotes.sqlite"
CATEGORIES = [  # no "." in a category: the list splits "n.Category" on it
    ("Faith", "Trusting God and his word"),
    ("Hope", "Waiting on the Lord with confidence"),
    ("Love", "God's love and ours"),
    ("Peace", "The peace that God gives"),
]
QUOTES = [
    ("Faith", "Hebrews", 11, 1), ("Faith", "Romans", 10, 17), ("Faith", "Proverbs", 3, 5),
    ("Hope", "Romans", 15, 13), ("Hope", "Psalms", 31, 24), ("Hope", "Jeremiah", 17, 7),
    ("Love", "John", 3, 16), ("Love", "1 John", 4, 8), ("Love", "1 Corinthians", 13, 4),
    ("Peace", "John", 14, 27), ("Peace", "Philippians", 4, 7), ("Peace", "Isaiah", 26, 3),
]

books = re.findall(r"<item>(.*?)</item>",
                   open("src/main/res/values/arrays.xml").read().split('name="Book"')[1].split("</string-array>")[0])
bible = tempfile.NamedTemporaryFile(suffix=".sqlite", delete=False)
for n in range(1, 12):
    with zipfile.ZipFile(f"src/main/assets/databases/bible{n}.zip") as z:
        bible.write(z.read(z.namelist()[0]))
bible.close()
kjv = sqlite3.connect(bible.name)

if os.path.exists(OUT):
    os.remove(OUT)
con = sqlite3.connect(OUT)
con.executescript("""
CREATE TABLE android_metadata(locale TEXT); INSERT INTO android_metadata VALUES('en_US');
CREATE TABLE quote_category (Category TEXT, Description TEXT);
CREATE TABLE quotes (id INTEGER PRIMARY KEY, Category TEXT, KJV TEXT, Book TEXT, Chapter INTEGER, Verse INTEGER);
""")
con.executemany("INSERT INTO quote_category VALUES (?,?)", CATEGORIES)
for category, book, chapter, verse in QUOTES:
    (text,) = kjv.execute("SELECT NKJ FROM hindibible WHERE Book=? AND Chapter=? AND Version=?",
                          (books.index(book) + 1, chapter, verse)).fetchone()
    con.execute("INSERT INTO quotes (Category, KJV, Book, Chapter, Verse) VALUES (?,?,?,?,?)",
                (category, text, book, chapter, verse))
con.commit()
con.execute("VACUUM")
con.close()
kjv.close()
os.remove(bible.name)
print(f"{len(CATEGORIES)} categories, {len(QUOTES)} verses -> {OUT}")
