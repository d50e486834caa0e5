-- Built into the asset databases/LearnEnglish.sqlite by build/android-resources.sh (sqlite3 -bail LearnEnglish.sqlite < this file),
-- from the rows of the asset learnenglish, which is built first.
PRAGMA user_version=1;
CREATE TABLE words(id INTEGER PRIMARY KEY, word TEXT, meaning TEXT); -- word: English, meaning: Urdu
CREATE TABLE English_Categories(id INTEGER PRIMARY KEY, category_name TEXT, english_words TEXT, urdu_words TEXT, subCategory TEXT, gender TEXT, alignment TEXT);
ATTACH 'learnenglish' AS v2;
INSERT INTO English_Categories(id,category_name,english_words,urdu_words,subCategory,gender,alignment)
SELECT _id,category_name,english_words,urdu_words,subCategory,'','' FROM v2.english_data;
-- each conversation starts with a man on the left, answered by a woman on the right
UPDATE English_Categories SET
  gender = CASE (id - (SELECT min(id) FROM English_Categories c WHERE c.subCategory = English_Categories.subCategory)) % 2 WHEN 0 THEN 'M' ELSE 'F' END,
  alignment = CASE (id - (SELECT min(id) FROM English_Categories c WHERE c.subCategory = English_Categories.subCategory)) % 2 WHEN 0 THEN 'left' ELSE 'right' END
WHERE category_name = 'Conversations';
-- every id 1..36793 answers: the same pairs as the dictionary, English first
INSERT INTO words(id,word,meaning) SELECT _id,meaning,word FROM v2.dictionary WHERE _id <= 36793;
