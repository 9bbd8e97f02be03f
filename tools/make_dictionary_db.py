#!/usr/bin/env python3
"""Build the word dictionary asset read by com.soltanex.database.DatabaseDictionary.

Writes src/main/assets/databases/dictionary.sqlite: table ZDICTIONARY(Z_PK, Z_KEY = index
letter, ZWORD, ZDESCR = HTML meaning), a few Bible words under each letter A-Z except X
(the screens have no X tab). The meanings are short hand-written explanations.
Run from the repository root: python3 tools/make_dictionary_db.py
"""
import os, sqlite3

OUT = "src/main/assets/databases/dictionary.sqlite"
WORDS = [
    ("Abba", "An Aramaic word for father, used by Jesus when he prayed to God."),
    ("Altar", "A raised place of earth or stone where offerings were made to God."),
    ("Apostle", "One sent out with a message; the name of the twelve Jesus chose, and of Paul."),
    ("Baptism", "Washing with water as a sign of turning to God and joining his people."),
    ("Bethlehem", "A small town south of Jerusalem, home of David and birthplace of Jesus."),
    ("Blessing", "A gift of good from God, or words asking God to give good to someone."),
    ("Canaan", "The land between the Jordan and the sea that God promised to Abraham."),
    ("Covenant", "A binding agreement; above all the promises God made to his people."),
    ("Cubit", "A measure of length from the elbow to the fingertip, about 45 cm."),
    ("Dagon", "The chief god of the Philistines, whose image fell before the ark."),
    ("Denarius", "A Roman silver coin, about one day's pay for a labourer."),
    ("Disciple", "A learner who follows a teacher and lives by what he teaches."),
    ("Eden", "The garden where God placed the first man and woman."),
    ("Ephod", "An apron-like garment worn by priests, the high priest's richly made."),
    ("Epistle", "A letter; most of the later New Testament books are epistles."),
    ("Fast", "Going without food for a time to pray and seek God."),
    ("Firstfruits", "The first part of a harvest, given to God in thanks for the rest."),
    ("Frankincense", "A sweet-smelling resin burned as incense; a gift to the child Jesus."),
    ("Gentile", "Anyone who is not a Jew."),
    ("Golgotha", "The place of the skull outside Jerusalem where Jesus was crucified."),
    ("Gospel", "The good news about Jesus; also each of the four books that tell his life."),
    ("Hallelujah", "A Hebrew cry meaning praise the LORD."),
    ("High priest", "The chief priest, who entered the Most Holy Place once a year."),
    ("Hosanna", "A cry meaning save us, we pray, shouted as praise when Jesus entered Jerusalem."),
    ("Immanuel", "A name meaning God with us, given to the promised child."),
    ("Incense", "Spices burned to give a sweet smoke, a picture of prayer rising to God."),
    ("Israel", "The name God gave Jacob, and the nation of his descendants."),
    ("Jordan", "The main river of the land, where Israel crossed over and Jesus was baptized."),
    ("Jubilee", "Every fiftieth year, when land went back to its families and slaves went free."),
    ("Judge", "A leader God raised up to rescue Israel in the years before the kings."),
    ("Kidron", "The valley between Jerusalem and the Mount of Olives."),
    ("Kingdom of God", "God's rule as king, which Jesus announced and taught about."),
    ("Kinsman", "A near relative bound to help family in need, as Boaz helped Ruth."),
    ("Lamb of God", "The name John the Baptist gave Jesus, who takes away the sin of the world."),
    ("Leprosy", "A skin disease that made a person unclean and kept them apart from others."),
    ("Levite", "A member of the tribe of Levi, set apart to serve at the tabernacle and temple."),
    ("Manna", "The bread-like food God gave Israel each morning in the wilderness."),
    ("Messiah", "The anointed one God promised to send; in Greek, Christ."),
    ("Myrrh", "A bitter resin used in perfume, anointing oil and burial."),
    ("Nazareth", "The town in Galilee where Jesus grew up."),
    ("Nazarite", "A person under a vow to drink no wine, cut no hair and touch no dead body."),
    ("New moon", "The start of each month, kept with offerings and the blowing of trumpets."),
    ("Offering", "A gift brought to God: an animal, grain, oil or money."),
    ("Olivet", "The Mount of Olives, the hill east of Jerusalem."),
    ("Omer", "A measure of grain, a tenth of an ephah; the daily portion of manna."),
    ("Parable", "A short story from daily life that teaches a lesson about God."),
    ("Passover", "The feast recalling the night the LORD passed over Israel's houses in Egypt."),
    ("Pharisee", "A member of a Jewish party that kept the law and its traditions strictly."),
    ("Quail", "Small birds God sent in great numbers to feed Israel in the wilderness."),
    ("Queen of Sheba", "A ruler from the south who came to test Solomon's wisdom."),
    ("Quicken", "An old word for make alive."),
    ("Rabbi", "A title meaning my teacher."),
    ("Redeemer", "One who buys back or sets free, as a relative freed family from debt."),
    ("Repentance", "Turning away from sin and back to God."),
    ("Sabbath", "The seventh day of the week, set apart for rest."),
    ("Sadducee", "A member of a priestly party that did not believe in the resurrection."),
    ("Sanhedrin", "The high council of Jewish leaders in Jerusalem."),
    ("Tabernacle", "The tent where God met with Israel during the years in the wilderness."),
    ("Talent", "A large weight of silver or gold, worth many years of wages."),
    ("Tithe", "A tenth of one's harvest or income, given to God."),
    ("Unleavened bread", "Bread made without yeast, eaten at the Passover."),
    ("Ur", "A city in Mesopotamia, Abraham's first home."),
    ("Urim and Thummim", "Objects kept by the high priest to learn God's answer to a question."),
    ("Vanity", "Emptiness, something that does not last; a key word of Ecclesiastes."),
    ("Vine", "The plant that gives grapes; a picture of Israel and of Jesus and his followers."),
    ("Vow", "A solemn promise made to God."),
    ("Wilderness", "Dry, thinly peopled land, like the desert where Israel wandered forty years."),
    ("Winnow", "To toss threshed grain into the wind so the chaff blows away."),
    ("Wormwood", "A bitter plant, a picture of sorrow and judgment."),
    ("Yahweh", "The personal name of God, shown as LORD in many English Bibles."),
    ("Year of release", "Every seventh year, when debts between Israelites were cancelled."),
    ("Yoke", "A wooden bar joining two animals for work; a picture of service."),
    ("Zacchaeus", "A rich tax collector of Jericho who climbed a tree to see Jesus."),
    ("Zealot", "A member of a party that wanted to drive out Rome; one apostle was Simon the Zealot."),
    ("Zion", "The hill of Jerusalem, and a name for the city and for God's people."),
]

if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
db.executescript("""
CREATE TABLE android_metadata(locale TEXT); INSERT INTO android_metadata VALUES('en_US');
CREATE TABLE ZDICTIONARY(Z_PK INTEGER PRIMARY KEY, Z_KEY TEXT, ZWORD TEXT, ZDESCR TEXT);
""")
db.executemany("INSERT INTO ZDICTIONARY(Z_KEY, ZWORD, ZDESCR) VALUES (?,?,?)",
               [(w[0].upper(), w, "<p>%s</p>" % d) for w, d in WORDS])
db.commit()
db.execute("VACUUM")
db.close()
