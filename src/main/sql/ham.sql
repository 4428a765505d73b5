-- Content of res/raw/ham, the database that DatabaseHelper copies on first start.
-- The build turns this file into the SQLite file with sqlite3.
PRAGMA user_version = 3;

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE dua_index (id INTEGER PRIMARY KEY, dua_num TEXT, dua_title TEXT, dua_fav INTEGER DEFAULT 0);
INSERT INTO dua_index VALUES (1, 'dua_001', 'سونے اور جاگنے کی دعائیں', 1);
INSERT INTO dua_index VALUES (2, 'dua_002', 'بیت الخلا میں جانے اور نکلنے کی دعائیں', 0);
INSERT INTO dua_index VALUES (3, 'dua_003', 'گھر سے نکلنے کی دعا', 1);
INSERT INTO dua_index VALUES (4, 'dua_004', 'کھانا شروع کرنے کی دعا', 0);

CREATE TABLE duas (id INTEGER PRIMARY KEY, dua_num TEXT, title TEXT, collection INTEGER,
    audio_file TEXT, audio_flag INTEGER, arabic TEXT, translation_ur TEXT, urdu TEXT,
    notes TEXT, reference TEXT, audio_url TEXT);
INSERT INTO duas VALUES (1, 'dua_001', 'سونے کی دعا', 1, 'dua_001_1', 1,
    'بِاسْمِكَ اللَّهُمَّ أَمُوتُ وَأَحْيَا',
    'اے اللہ! تیرے ہی نام سے میں مرتا (سوتا) ہوں اور جیتا (جاگتا) ہوں۔',
    'سونے کے لیے بستر پر لیٹتے وقت یہ دعا پڑھیں۔', NULL, 'صحیح بخاری: 6324', NULL);
INSERT INTO duas VALUES (2, 'dua_001', 'جاگنے کی دعا', 2, 'dua_001_2', 1,
    'الْحَمْدُ لِلَّهِ الَّذِي أَحْيَانَا بَعْدَ مَا أَمَاتَنَا وَإِلَيْهِ النُّشُورُ',
    'سب تعریف اللہ کے لیے ہے جس نے ہمیں موت (نیند) کے بعد زندگی دی اور اسی کی طرف اٹھ کر جانا ہے۔',
    'نیند سے جاگنے پر یہ دعا پڑھیں۔', NULL, 'صحیح بخاری: 6312', NULL);
INSERT INTO duas VALUES (3, 'dua_002', 'بیت الخلا میں جانے کی دعا', 1, 'dua_002_1', 0,
    'اللَّهُمَّ إِنِّي أَعُوذُ بِكَ مِنَ الْخُبُثِ وَالْخَبَائِثِ',
    'اے اللہ! میں ناپاک جنوں اور ناپاک جنیوں سے تیری پناہ مانگتا ہوں۔',
    'بیت الخلا میں داخل ہونے سے پہلے یہ دعا پڑھیں۔', NULL, 'صحیح بخاری: 142، صحیح مسلم: 375', NULL);
INSERT INTO duas VALUES (4, 'dua_002', 'بیت الخلا میں جانے کی دعا', 1, NULL, 0,
    NULL, NULL, NULL, 'یہ دعا اندر جانے سے پہلے پڑھی جاتی ہے۔', NULL, NULL);
INSERT INTO duas VALUES (5, 'dua_002', 'بیت الخلا سے نکلنے کی دعا', 2, 'dua_002_2', 1,
    'غُفْرَانَكَ',
    'اے اللہ! میں تجھ سے بخشش مانگتا ہوں۔',
    'بیت الخلا سے نکلنے کے بعد یہ دعا پڑھیں۔', NULL, 'سنن ابی داؤد: 30، جامع ترمذی: 7', NULL);
INSERT INTO duas VALUES (6, 'dua_003', 'گھر سے نکلنے کی دعا', 1, 'dua_003_1', 0,
    'بِسْمِ اللَّهِ، تَوَكَّلْتُ عَلَى اللَّهِ، وَلَا حَوْلَ وَلَا قُوَّةَ إِلَّا بِاللَّهِ',
    'اللہ کے نام سے، میں نے اللہ پر بھروسہ کیا، اور اللہ کی مدد کے بغیر نہ برائی سے بچنے کی طاقت ہے نہ نیکی کرنے کی قوت۔',
    'گھر سے باہر نکلتے وقت یہ دعا پڑھیں۔', NULL, 'سنن ابی داؤد: 5095، جامع ترمذی: 3426', NULL);
INSERT INTO duas VALUES (7, 'dua_004', 'کھانا شروع کرنے کی دعا', 1, 'dua_004_1', 0,
    'بِسْمِ اللَّهِ',
    'اللہ کے نام سے۔',
    'کھانا شروع کرتے وقت یہ پڑھیں۔', NULL, 'سنن ابی داؤد: 3767، جامع ترمذی: 1858', NULL);
INSERT INTO duas VALUES (8, 'dua_004', 'شروع میں بھول جائیں تو', 2, 'dua_004_2', 0,
    'بِسْمِ اللَّهِ أَوَّلَهُ وَآخِرَهُ',
    'اللہ کے نام سے، اس کے شروع میں بھی اور آخر میں بھی۔',
    'اگر شروع میں بسم اللہ پڑھنا بھول جائیں تو یاد آنے پر یہ پڑھیں۔', NULL, 'سنن ابی داؤد: 3767، جامع ترمذی: 1858', NULL);

CREATE TABLE morning_azkar (id INTEGER PRIMARY KEY, title TEXT, arabic TEXT, urdu TEXT, repeat INTEGER);
INSERT INTO morning_azkar VALUES (1, 'صبح کی دعا',
    'أَصْبَحْنَا وَأَصْبَحَ الْمُلْكُ لِلَّهِ، وَالْحَمْدُ لِلَّهِ، لَا إِلَهَ إِلَّا اللَّهُ وَحْدَهُ لَا شَرِيكَ لَهُ',
    'ہم نے صبح کی اور اللہ کی بادشاہی نے صبح کی، سب تعریف اللہ کے لیے ہے، اللہ کے سوا کوئی معبود نہیں، وہ اکیلا ہے، اس کا کوئی شریک نہیں۔', 1);
INSERT INTO morning_azkar VALUES (2, 'حفاظت کی دعا',
    'بِسْمِ اللَّهِ الَّذِي لَا يَضُرُّ مَعَ اسْمِهِ شَيْءٌ فِي الْأَرْضِ وَلَا فِي السَّمَاءِ وَهُوَ السَّمِيعُ الْعَلِيمُ',
    'اللہ کے نام سے جس کے نام کے ساتھ زمین و آسمان کی کوئی چیز نقصان نہیں دے سکتی، اور وہ سننے والا، جاننے والا ہے۔', 3);
INSERT INTO morning_azkar VALUES (3, 'تسبیح',
    'سُبْحَانَ اللَّهِ وَبِحَمْدِهِ',
    'اللہ پاک ہے اپنی تعریف کے ساتھ۔', 100);

CREATE TABLE evening_azkar (id INTEGER PRIMARY KEY, title TEXT, arabic TEXT, urdu TEXT, repeat INTEGER);
INSERT INTO evening_azkar VALUES (1, 'شام کی دعا',
    'أَمْسَيْنَا وَأَمْسَى الْمُلْكُ لِلَّهِ، وَالْحَمْدُ لِلَّهِ، لَا إِلَهَ إِلَّا اللَّهُ وَحْدَهُ لَا شَرِيكَ لَهُ',
    'ہم نے شام کی اور اللہ کی بادشاہی نے شام کی، سب تعریف اللہ کے لیے ہے، اللہ کے سوا کوئی معبود نہیں، وہ اکیلا ہے، اس کا کوئی شریک نہیں۔', 1);
INSERT INTO evening_azkar VALUES (2, 'حفاظت کی دعا',
    'بِسْمِ اللَّهِ الَّذِي لَا يَضُرُّ مَعَ اسْمِهِ شَيْءٌ فِي الْأَرْضِ وَلَا فِي السَّمَاءِ وَهُوَ السَّمِيعُ الْعَلِيمُ',
    'اللہ کے نام سے جس کے نام کے ساتھ زمین و آسمان کی کوئی چیز نقصان نہیں دے سکتی، اور وہ سننے والا، جاننے والا ہے۔', 3);

CREATE TABLE prayer_azkar (id INTEGER PRIMARY KEY, title TEXT, arabic TEXT, urdu TEXT, repeat INTEGER);
INSERT INTO prayer_azkar VALUES (1, 'استغفار', 'أَسْتَغْفِرُ اللَّهَ', 'میں اللہ سے بخشش مانگتا ہوں۔', 3);
INSERT INTO prayer_azkar VALUES (2, 'تسبیح', 'سُبْحَانَ اللَّهِ', 'اللہ پاک ہے۔', 33);
INSERT INTO prayer_azkar VALUES (3, 'تحمید', 'الْحَمْدُ لِلَّهِ', 'سب تعریف اللہ کے لیے ہے۔', 33);
INSERT INTO prayer_azkar VALUES (4, 'تکبیر', 'اللَّهُ أَكْبَرُ', NULL, 34);

CREATE TABLE al_kahf (id INTEGER PRIMARY KEY, arabic TEXT);
INSERT INTO al_kahf VALUES (0, 'بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO al_kahf VALUES (1, 'الْحَمْدُ لِلَّهِ الَّذِي أَنْزَلَ عَلَىٰ عَبْدِهِ الْكِتَابَ وَلَمْ يَجْعَلْ لَهُ عِوَجًا');
INSERT INTO al_kahf VALUES (2, 'قَيِّمًا لِيُنْذِرَ بَأْسًا شَدِيدًا مِنْ لَدُنْهُ وَيُبَشِّرَ الْمُؤْمِنِينَ الَّذِينَ يَعْمَلُونَ الصَّالِحَاتِ أَنَّ لَهُمْ أَجْرًا حَسَنًا');
INSERT INTO al_kahf VALUES (3, 'مَاكِثِينَ فِيهِ أَبَدًا');

CREATE TABLE al_mulk (id INTEGER PRIMARY KEY, arabic TEXT);
INSERT INTO al_mulk VALUES (0, 'بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ');
INSERT INTO al_mulk VALUES (1, 'تَبَارَكَ الَّذِي بِيَدِهِ الْمُلْكُ وَهُوَ عَلَىٰ كُلِّ شَيْءٍ قَدِيرٌ');
INSERT INTO al_mulk VALUES (2, 'الَّذِي خَلَقَ الْمَوْتَ وَالْحَيَاةَ لِيَبْلُوَكُمْ أَيُّكُمْ أَحْسَنُ عَمَلًا ۚ وَهُوَ الْعَزِيزُ الْغَفُورُ');
