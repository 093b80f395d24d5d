-- Reference data of the app: species, ring schemes (modules), code tables and the offline maps list.
--
-- storage.DatabaseHelper builds the database file "reference.db" from this text the first time it
-- is needed, and again whenever the number stored in the file differs from the dbVersion that
-- app.bravavia.db.BravaViaDatabase2 sets. Raise that dbVersion whenever this file changes.
--
-- Format: plain SQLite. Each statement ends with a semicolon; "--" starts a comment that runs to
-- the end of the line. Text values use single quotes ('' inside a value is one quote).
--
-- Name columns: every table that is read through BravaViaDatabase2.COLUMN_NAME has the same four:
--   name (English), name_nl (Dutch), name_de (German), name_fr (French).
-- COLUMN_NAME is "name" for language "en", "name_<code>" for any other code of the table
-- language, and the string resource column_name when no language is chosen.
--
-- Code values follow the comparisons in the code (for example readability "3", "4" and "8",
-- behaviour "2", "7", "11" and "99", condition "1", "2", "3", "5" and "9", partner codes "0" to
-- "6", ring types M, ELSA, L1C, ...).

-- ------------------------------------------------------------------------------------------------
-- Languages offered in the settings (code = the preference value __LANGUAGE__).
CREATE TABLE language (
    code    TEXT NOT NULL,
    name    TEXT,
    name_nl TEXT,
    name_de TEXT,
    name_fr TEXT
);
INSERT INTO language (code, name, name_nl, name_de, name_fr) VALUES
    ('en', 'English', 'Engels',     'Englisch',       'Anglais'),
    ('nl', 'Dutch',   'Nederlands', 'Niederländisch', 'Néerlandais'),
    ('de', 'German',  'Duits',      'Deutsch',        'Allemand'),
    ('fr', 'French',  'Frans',      'Französisch',    'Français');

-- ------------------------------------------------------------------------------------------------
-- Species, by EURING species code. The list holds the species that the code names (default
-- favourites, geese count list, ring scheme rules, upload rules) and a few other species that are
-- often seen with colour marks.
CREATE TABLE species (
    code            INTEGER PRIMARY KEY,
    name            TEXT,
    name_nl         TEXT,
    name_de         TEXT,
    name_fr         TEXT,
    scientific_name TEXT
);
INSERT INTO species (code, name, name_nl, name_de, name_fr, scientific_name) VALUES
    (1340,  'White Stork',                 'Ooievaar',              'Weißstorch',                'Cigogne blanche',                   'Ciconia ciconia'),
    (1440,  'Eurasian Spoonbill',          'Lepelaar',              'Löffler',                   'Spatule blanche',                   'Platalea leucorodia'),
    (1520,  'Mute Swan',                   'Knobbelzwaan',          'Höckerschwan',              'Cygne tuberculé',                   'Cygnus olor'),
    (1530,  'Bewick''s Swan',              'Kleine Zwaan',          'Zwergschwan',               'Cygne de Bewick',                   'Cygnus columbianus'),
    (1540,  'Whooper Swan',                'Wilde Zwaan',           'Singschwan',                'Cygne chanteur',                    'Cygnus cygnus'),
    (1570,  'Bean Goose',                  'Rietgans',              'Saatgans',                  'Oie des moissons',                  'Anser fabalis'),
    (1571,  'Taiga Bean Goose',            'Taigarietgans',         'Waldsaatgans',              'Oie des moissons de la taïga',      'Anser fabalis fabalis'),
    (1574,  'Tundra Bean Goose',           'Toendrarietgans',       'Tundrasaatgans',            'Oie de la toundra',                 'Anser serrirostris'),
    (1580,  'Pink-footed Goose',           'Kleine Rietgans',       'Kurzschnabelgans',          'Oie à bec court',                   'Anser brachyrhynchus'),
    (1590,  'Greater White-fronted Goose', 'Kolgans',               'Blässgans',                 'Oie rieuse',                        'Anser albifrons'),
    (1600,  'Lesser White-fronted Goose',  'Dwerggans',             'Zwerggans',                 'Oie naine',                         'Anser erythropus'),
    (1610,  'Greylag Goose',               'Grauwe Gans',           'Graugans',                  'Oie cendrée',                       'Anser anser'),
    (1613,  'Domestic Greylag Goose',      'Boerengans',            'Hausgans',                  'Oie domestique',                    'Anser anser domesticus'),
    (1620,  'Bar-headed Goose',            'Indische Gans',         'Streifengans',              'Oie à tête barrée',                 'Anser indicus'),
    (1661,  'Canada Goose',                'Grote Canadese Gans',   'Kanadagans',                'Bernache du Canada',                'Branta canadensis'),
    (1670,  'Barnacle Goose',              'Brandgans',             'Weißwangengans',            'Bernache nonnette',                 'Branta leucopsis'),
    (1680,  'Brent Goose',                 'Rotgans',               'Ringelgans',                'Bernache cravant',                  'Branta bernicla'),
    (1681,  'Dark-bellied Brent Goose',    'Zwartbuikrotgans',      'Dunkelbäuchige Ringelgans', 'Bernache cravant à ventre sombre',  'Branta bernicla bernicla'),
    (1682,  'Pale-bellied Brent Goose',    'Witbuikrotgans',        'Hellbäuchige Ringelgans',   'Bernache cravant à ventre pâle',    'Branta bernicla hrota'),
    (1683,  'Black Brant',                 'Zwarte Rotgans',        'Pazifische Ringelgans',     'Bernache du Pacifique',             'Branta bernicla nigricans'),
    (1700,  'Egyptian Goose',              'Nijlgans',              'Nilgans',                   'Ouette d''Égypte',                  'Alopochen aegyptiaca'),
    (1710,  'Ruddy Shelduck',              'Casarca',               'Rostgans',                  'Tadorne casarca',                   'Tadorna ferruginea'),
    (1730,  'Common Shelduck',             'Bergeend',              'Brandgans',                 'Tadorne de Belon',                  'Tadorna tadorna'),
    (1790,  'Eurasian Wigeon',             'Smient',                'Pfeifente',                 'Canard siffleur',                   'Mareca penelope'),
    (1860,  'Mallard',                     'Wilde Eend',            'Stockente',                 'Canard colvert',                    'Anas platyrhynchos'),
    (2390,  'Red Kite',                    'Rode Wouw',             'Rotmilan',                  'Milan royal',                       'Milvus milvus'),
    (2870,  'Common Buzzard',              'Buizerd',               'Mäusebussard',              'Buse variable',                     'Buteo buteo'),
    (4330,  'Common Crane',                'Kraanvogel',            'Kranich',                   'Grue cendrée',                      'Grus grus'),
    (4500,  'Eurasian Oystercatcher',      'Scholekster',           'Austernfischer',            'Huîtrier pie',                      'Haematopus ostralegus'),
    (4560,  'Pied Avocet',                 'Kluut',                 'Säbelschnäbler',            'Avocette élégante',                 'Recurvirostra avosetta'),
    (4700,  'Common Ringed Plover',        'Bontbekplevier',        'Sandregenpfeifer',          'Grand Gravelot',                    'Charadrius hiaticula'),
    (4770,  'Kentish Plover',              'Strandplevier',         'Seeregenpfeifer',           'Gravelot à collier interrompu',     'Charadrius alexandrinus'),
    (4850,  'European Golden Plover',      'Goudplevier',           'Goldregenpfeifer',          'Pluvier doré',                      'Pluvialis apricaria'),
    (4860,  'Grey Plover',                 'Zilverplevier',         'Kiebitzregenpfeifer',       'Pluvier argenté',                   'Pluvialis squatarola'),
    (4930,  'Northern Lapwing',            'Kievit',                'Kiebitz',                   'Vanneau huppé',                     'Vanellus vanellus'),
    (4960,  'Red Knot',                    'Kanoet',                'Knutt',                     'Bécasseau maubèche',                'Calidris canutus'),
    (4970,  'Sanderling',                  'Drieteenstrandloper',   'Sanderling',                'Bécasseau sanderling',              'Calidris alba'),
    (5120,  'Dunlin',                      'Bonte Strandloper',     'Alpenstrandläufer',         'Bécasseau variable',                'Calidris alpina'),
    (5170,  'Ruff',                        'Kemphaan',              'Kampfläufer',               'Combattant varié',                  'Calidris pugnax'),
    (5320,  'Black-tailed Godwit',         'Grutto',                'Uferschnepfe',              'Barge à queue noire',               'Limosa limosa'),
    (5340,  'Bar-tailed Godwit',           'Rosse Grutto',          'Pfuhlschnepfe',             'Barge rousse',                      'Limosa lapponica'),
    (5380,  'Eurasian Whimbrel',           'Regenwulp',             'Regenbrachvogel',           'Courlis corlieu',                   'Numenius phaeopus'),
    (5410,  'Eurasian Curlew',             'Wulp',                  'Großer Brachvogel',         'Courlis cendré',                    'Numenius arquata'),
    (5460,  'Common Redshank',             'Tureluur',              'Rotschenkel',               'Chevalier gambette',                'Tringa totanus'),
    (5610,  'Ruddy Turnstone',             'Steenloper',            'Steinwälzer',               'Tournepierre à collier',            'Arenaria interpres'),
    (5750,  'Mediterranean Gull',          'Zwartkopmeeuw',         'Schwarzkopfmöwe',           'Mouette mélanocéphale',             'Ichthyaetus melanocephalus'),
    (5820,  'Black-headed Gull',           'Kokmeeuw',              'Lachmöwe',                  'Mouette rieuse',                    'Chroicocephalus ridibundus'),
    (5900,  'Common Gull',                 'Stormmeeuw',            'Sturmmöwe',                 'Goéland cendré',                    'Larus canus'),
    (5910,  'Lesser Black-backed Gull',    'Kleine Mantelmeeuw',    'Heringsmöwe',               'Goéland brun',                      'Larus fuscus'),
    (5920,  'European Herring Gull',       'Zilvermeeuw',           'Silbermöwe',                'Goéland argenté',                   'Larus argentatus'),
    (5926,  'Yellow-legged Gull',          'Geelpootmeeuw',         'Mittelmeermöwe',            'Goéland leucophée',                 'Larus michahellis'),
    (5927,  'Caspian Gull',                'Pontische Meeuw',       'Steppenmöwe',               'Goéland pontique',                  'Larus cachinnans'),
    (6000,  'Great Black-backed Gull',     'Grote Mantelmeeuw',     'Mantelmöwe',                'Goéland marin',                     'Larus marinus'),
    (6110,  'Sandwich Tern',               'Grote Stern',           'Brandseeschwalbe',          'Sterne caugek',                     'Thalasseus sandvicensis'),
    (11870, 'Common Blackbird',            'Merel',                 'Amsel',                     'Merle noir',                        'Turdus merula'),
    (15910, 'House Sparrow',               'Huismus',               'Haussperling',              'Moineau domestique',                'Passer domesticus'),
    (16490, 'European Greenfinch',         'Groenling',             'Grünfink',                  'Verdier d''Europe',                 'Chloris chloris'),
    (20800, 'Goose, unidentified',         'Gans, onbekende soort', 'Gans, unbestimmt',          'Oie indéterminée',                  'Anser/Branta sp.');

-- ------------------------------------------------------------------------------------------------
-- Ring schemes. code is what ModuleCodeSelector switches on; a module with generic = 1 is offered
-- for every species, the others only for the species listed in species_module. NASAL needs no row
-- in species_module: the code adds it for species 1490 to 2290.
CREATE TABLE module (
    code    TEXT NOT NULL,
    name    TEXT,
    name_nl TEXT,
    name_de TEXT,
    name_fr TEXT,
    generic INTEGER NOT NULL DEFAULT 0
);
INSERT INTO module (code, name, name_nl, name_de, name_fr, generic) VALUES
    ('CODE',       'Ring code only',                        'Alleen ringcode',                         'Nur Ringcode',                            'Code de bague seul',                        1),
    ('LEG',        'Single leg ring',                       'Eén pootring',                            'Einzelner Beinring',                      'Bague unique à la patte',                   1),
    ('LEG8',       'Colour rings on both legs',             'Kleurringen aan beide poten',             'Farbringe an beiden Beinen',              'Bagues colorées aux deux pattes',           1),
    ('LEG2',       'Two leg rings with one letter each',    'Twee pootringen met elk één letter',      'Zwei Beinringe mit je einem Buchstaben',  'Deux bagues avec une lettre chacune',       0),
    ('WING',       'Wing tags',                             'Vleugelmerken',                           'Flügelmarken',                            'Marques alaires',                           0),
    ('NASAL',      'Nasal saddle',                          'Neuszadel',                               'Nasensattel',                             'Selle nasale',                              0),
    ('NECK',       'Neck collar',                           'Halsband',                                'Halsring',                                'Collier',                                   0),
    ('NECK3',      'Neck collar, 3 characters',             'Halsband, 3 tekens',                      'Halsring, 3 Zeichen',                     'Collier, 3 caractères',                     0),
    ('OYC1TIB',    'Oystercatcher: coded tibia ring',       'Scholekster: tibiaring met code',         'Austernfischer: Tibiaring mit Code',      'Huîtrier: bague tibia codée',               0),
    ('OYC2',       'Oystercatcher: two coded rings',        'Scholekster: twee ringen met code',       'Austernfischer: zwei Ringe mit Code',     'Huîtrier: deux bagues codées',              0),
    ('OYC5',       'Oystercatcher: orange + 4 colour rings', 'Scholekster: oranje + 4 kleurringen',    'Austernfischer: orange + 4 Farbringe',    'Huîtrier: orange + 4 bagues colorées',      0),
    ('STEX',       'Oystercatcher: inscribed rings',        'Scholekster: ringen met inscriptie',      'Austernfischer: beschriftete Ringe',      'Huîtrier: bagues gravées',                  0),
    ('OYCBAR',     'Oystercatcher: rings with bars',        'Scholekster: ringen met strepen',         'Austernfischer: Ringe mit Balken',        'Huîtrier: bagues à barres',                 0),
    ('RUG8',       'Flag and 4 colour rings',               'Vlag en 4 kleurringen',                   'Fahne und 4 Farbringe',                   'Drapeau et 4 bagues colorées',              0),
    ('BTG_RUG',    'Godwit: flags and colour rings',        'Grutto: vlaggen en kleurringen',          'Uferschnepfe: Fahnen und Farbringe',      'Barge: drapeaux et bagues colorées',        0),
    ('BTG_CODE',   'Godwit: coded flag',                    'Grutto: vlag met code',                   'Uferschnepfe: Fahne mit Code',            'Barge: drapeau codé',                       0),
    ('BTG_SAMPLE', 'Godwit: group sample',                  'Grutto: groepssteekproef',                'Uferschnepfe: Gruppenstichprobe',         'Barge: échantillon de groupe',              0),
    ('LPW_CODE',   'Lapwing: coded flags',                  'Kievit: vlaggen met code',                'Kiebitz: Fahnen mit Code',                'Vanneau: drapeaux codés',                   0);

-- Ring schemes per species (besides the generic ones).
CREATE TABLE species_module (
    species_code INTEGER NOT NULL,
    module_code  TEXT NOT NULL
);
INSERT INTO species_module (species_code, module_code) VALUES
    -- one letter per leg (Leg2Fragment)
    (1600, 'LEG2'), (1670, 'LEG2'), (1680, 'LEG2'), (1682, 'LEG2'),
    (1700, 'LEG2'), (4560, 'LEG2'), (4930, 'LEG2'), (5410, 'LEG2'),
    -- neck collars of swans and geese
    (1520, 'NECK'), (1530, 'NECK'), (1540, 'NECK'), (1610, 'NECK'), (1613, 'NECK'), (1661, 'NECK'),
    (1570, 'NECK3'), (1571, 'NECK3'), (1574, 'NECK3'), (1580, 'NECK3'), (1590, 'NECK3'), (1610, 'NECK3'),
    -- wing tags
    (2390, 'WING'),
    -- oystercatcher schemes
    (4500, 'OYC1TIB'), (4500, 'OYC2'), (4500, 'OYC5'), (4500, 'STEX'), (4500, 'OYCBAR'),
    -- flag + 4 colour rings (Rug8Fragment)
    (4960, 'RUG8'), (4970, 'RUG8'), (5170, 'RUG8'), (5340, 'RUG8'),
    -- black-tailed godwit schemes
    (5320, 'BTG_RUG'), (5320, 'BTG_CODE'), (5320, 'BTG_SAMPLE'),
    -- lapwing
    (4930, 'LPW_CODE');

-- ------------------------------------------------------------------------------------------------
-- Ring colours, by the one-letter tag of app.zalbeto.model.RingColour.
-- crb_code and the crb_code columns below are the filter values of the colour-ring project search
-- link; "All" (the value the code itself falls back to) searches without that filter.
CREATE TABLE color (
    tag      TEXT NOT NULL,
    name     TEXT,
    name_nl  TEXT,
    name_de  TEXT,
    name_fr  TEXT,
    crb_code TEXT
);
INSERT INTO color (tag, name, name_nl, name_de, name_fr, crb_code) VALUES
    ('W', 'white',     'wit',         'weiß',      'blanc',      'All'),
    ('Y', 'yellow',    'geel',        'gelb',      'jaune',      'All'),
    ('O', 'orange',    'oranje',      'orange',    'orange',     'All'),
    ('R', 'red',       'rood',        'rot',       'rouge',      'All'),
    ('C', 'carmine',   'karmijn',     'karminrot', 'carmin',     'All'),
    ('K', 'pink',      'roze',        'rosa',      'rose',       'All'),
    ('V', 'violet',    'paars',       'violett',   'violet',     'All'),
    ('P', 'pale blue', 'lichtblauw',  'hellblau',  'bleu clair', 'All'),
    ('B', 'blue',      'blauw',       'blau',      'bleu',       'All'),
    ('L', 'lime',      'lichtgroen',  'hellgrün',  'vert clair', 'All'),
    ('G', 'green',     'groen',       'grün',      'vert',       'All'),
    ('U', 'brown',     'bruin',       'braun',     'marron',     'All'),
    ('N', 'black',     'zwart',       'schwarz',   'noir',       'All'),
    ('S', 'silver',    'zilver',      'silber',    'argent',     'All'),
    ('M', 'metal',     'metaal',      'Metall',    'métal',      'All');

-- Ring types as the ring scheme screens set them. geese_ring_type is what the geese upload sends
-- ("C" colour mark, "M" metal ring; types "N", "C" and "?" are sent as they are).
CREATE TABLE ringtype (
    code            TEXT NOT NULL,
    crb_code        TEXT,
    geese_ring_type TEXT
);
INSERT INTO ringtype (code, crb_code, geese_ring_type) VALUES
    ('M',      'All', 'M'),   -- metal ring
    ('ELSA',   'All', 'C'),   -- ELSA ring
    ('L1C',    'All', 'C'),   -- one leg ring with code
    ('L1U',    'All', 'C'),   -- one leg ring without code
    ('L1CU',   'All', 'C'),   -- one coded ring and uncoded rings
    ('L2CU',   'All', 'C'),   -- two coded rings and uncoded rings
    ('LC',     'All', 'C'),   -- coded leg rings
    ('LCU',    'All', 'C'),   -- more coded rings and uncoded rings
    ('LU',     'All', 'C'),   -- uncoded colour rings
    ('F1C',    'All', 'C'),   -- one coded flag
    ('F1U',    'All', 'C'),   -- one flag without code
    ('FCL',    'All', 'C'),   -- coded flag with colour rings
    ('FUL',    'All', 'C'),   -- flag without code with colour rings
    ('WC',     'All', 'C'),   -- coded wing tags
    ('WU',     'All', 'C'),   -- wing tags without code
    ('NS',     'All', 'C'),   -- nasal saddle
    ('N',      'All', 'N'),   -- neck collar
    ('C',      'All', 'C'),   -- colour ring (older records)
    ('Sample', 'All', '');    -- group sample, no ring

-- Inscription patterns (PatternUtils: digit -> 9, letter -> A) of the project search link. No rows:
-- without a row the link uses "All".
CREATE TABLE crb_pattern (
    pattern  TEXT NOT NULL,
    crb_code TEXT
);

-- Ringing schemes (EURING scheme codes); shown as "<code> <scheme>".
CREATE TABLE ringingcentre (
    code   TEXT NOT NULL,
    scheme TEXT
);
INSERT INTO ringingcentre (code, scheme) VALUES
    ('AUW', 'Wien'),
    ('BLB', 'Brussels'),
    ('CHS', 'Sempach'),
    ('CZP', 'Praha'),
    ('DEH', 'Helgoland'),
    ('DER', 'Radolfzell'),
    ('DEW', 'Hiddensee'),
    ('DKC', 'Copenhagen'),
    ('ESA', 'Aranzadi'),
    ('ESI', 'Madrid'),
    ('ETM', 'Matsalu'),
    ('FRP', 'Paris'),
    ('GBT', 'London'),
    ('HGB', 'Budapest'),
    ('IAB', 'Ozzano Emilia'),
    ('IRD', 'Dublin'),
    ('ISR', 'Reykjavik'),
    ('LAR', 'Riga'),
    ('LIK', 'Kaunas'),
    ('NLA', 'Arnhem'),
    ('NOS', 'Stavanger'),
    ('PLG', 'Gdansk'),
    ('POL', 'Lisboa'),
    ('SFH', 'Helsinki'),
    ('SVS', 'Stockholm');

-- ------------------------------------------------------------------------------------------------
-- Code tables. Rows come back in the order written unless the query sorts them.

-- Position of a single leg ring: L/R = left/right leg, A/B = above/below the knee.
CREATE TABLE ringpositions (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO ringpositions (code, name, name_nl, name_de, name_fr) VALUES
    ('LA', 'left leg, above the knee',  'linkerpoot, boven de knie',  'linkes Bein, über dem Knie',  'patte gauche, au-dessus du genou'),
    ('LB', 'left leg, below the knee',  'linkerpoot, onder de knie',  'linkes Bein, unter dem Knie', 'patte gauche, sous le genou'),
    ('RA', 'right leg, above the knee', 'rechterpoot, boven de knie', 'rechtes Bein, über dem Knie', 'patte droite, au-dessus du genou'),
    ('RB', 'right leg, below the knee', 'rechterpoot, onder de knie', 'rechtes Bein, unter dem Knie','patte droite, sous le genou');

-- Reading direction of an inscription (the upload accepts U and D).
CREATE TABLE direction (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO direction (code, name, name_nl, name_de, name_fr) VALUES
    ('U', 'reads upwards',   'van onder naar boven', 'von unten nach oben', 'de bas en haut'),
    ('D', 'reads downwards', 'van boven naar onder', 'von oben nach unten', 'de haut en bas');

-- Age (EURING age codes). For 1, 3, 5, 7 and 9 the first word is shown after the species name.
CREATE TABLE age (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO age (code, name, name_nl, name_de, name_fr) VALUES
    ('1', 'pullus (nestling)',                'pullus (nestjong)',                'Pullus (Nestling)',               'poussin (au nid)'),
    ('2', 'full-grown, age unknown',          'volgroeid, leeftijd onbekend',     'flügge, Alter unbekannt',         'volant, âge inconnu'),
    ('3', '1cy (first calendar year)',        '1kj (eerste kalenderjaar)',        '1KJ (erstes Kalenderjahr)',       '1A (première année civile)'),
    ('4', 'after 1cy',                        'na 1kj',                           'nach 1KJ',                        'après 1A'),
    ('5', '2cy (second calendar year)',       '2kj (tweede kalenderjaar)',        '2KJ (zweites Kalenderjahr)',      '2A (deuxième année civile)'),
    ('6', 'after 2cy',                        'na 2kj',                           'nach 2KJ',                        'après 2A'),
    ('7', '3cy (third calendar year)',        '3kj (derde kalenderjaar)',         '3KJ (drittes Kalenderjahr)',      '3A (troisième année civile)'),
    ('8', 'after 3cy',                        'na 3kj',                           'nach 3KJ',                        'après 3A'),
    ('9', '4cy (fourth calendar year)',       '4kj (vierde kalenderjaar)',        '4KJ (viertes Kalenderjahr)',      '4A (quatrième année civile)'),
    ('A', 'after 4cy',                        'na 4kj',                           'nach 4KJ',                        'après 4A');

-- Short age classes (also the ages of life history points: "juv", "ad").
CREATE TABLE age_short (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO age_short (code, name, name_nl, name_de, name_fr) VALUES
    ('pull', 'pullus',   'pullus',      'Pullus',   'poussin'),
    ('juv',  'juvenile', 'juveniel',    'juvenil',  'juvénile'),
    ('imm',  'immature', 'onvolwassen', 'immatur',  'immature'),
    ('ad',   'adult',    'adult',       'adult',    'adulte');

-- Age of oystercatcher chicks.
CREATE TABLE age_chick_oyc (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO age_chick_oyc (code, name, name_nl, name_de, name_fr) VALUES
    ('1', 'less than 1 week',  'jonger dan 1 week',  'jünger als 1 Woche', 'moins d''une semaine'),
    ('2', '1 to 2 weeks',      '1 tot 2 weken',      '1 bis 2 Wochen',     '1 à 2 semaines'),
    ('3', '2 to 3 weeks',      '2 tot 3 weken',      '2 bis 3 Wochen',     '2 à 3 semaines'),
    ('4', '3 to 4 weeks',      '3 tot 4 weken',      '3 bis 4 Wochen',     '3 à 4 semaines'),
    ('5', 'older than 4 weeks','ouder dan 4 weken',  'älter als 4 Wochen', 'plus de 4 semaines');

-- Sex (the uploads use M and F; anything else is sent as unknown).
CREATE TABLE sex (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO sex (code, name, name_nl, name_de, name_fr) VALUES
    ('M', 'male',    'mannetje', 'Männchen',  'mâle'),
    ('F', 'female',  'vrouwtje', 'Weibchen',  'femelle'),
    ('U', 'unknown', 'onbekend', 'unbekannt', 'inconnu');

-- Status of the bird at the site (EURING status codes).
CREATE TABLE status (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO status (code, name, name_nl, name_de, name_fr) VALUES
    ('N', 'breeding',                'broedend',                 'brütend',                   'nicheur'),
    ('K', 'in a colony',             'in een kolonie',           'in einer Kolonie',          'en colonie'),
    ('L', 'local bird, not breeding','lokale vogel, niet broedend','lokaler Vogel, nicht brütend','oiseau local, non nicheur'),
    ('M', 'moulting',                'in de rui',                'in der Mauser',             'en mue'),
    ('R', 'at a roost',              'op een slaapplaats',       'am Schlafplatz',            'au dortoir'),
    ('P', 'on migration',            'op doortrek',              'auf dem Zug',               'en migration'),
    ('W', 'wintering',               'overwinterend',            'überwinternd',              'hivernant'),
    ('U', 'unknown',                 'onbekend',                 'unbekannt',                 'inconnu');

-- Winter collar (white throat).
CREATE TABLE white_throat (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO white_throat (code, name, name_nl, name_de, name_fr) VALUES
    ('1', 'no white throat',     'geen witte keel',    'keine weiße Kehle',     'gorge non blanche'),
    ('2', 'partly white throat', 'deels witte keel',   'Kehle teilweise weiß',  'gorge en partie blanche'),
    ('3', 'fully white throat',  'geheel witte keel',  'Kehle ganz weiß',       'gorge entièrement blanche');

-- Breeding certainty.
CREATE TABLE breeding (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO breeding (code, name, name_nl, name_de, name_fr) VALUES
    ('1', 'possible breeder',  'mogelijk broedvogel',     'möglicher Brutvogel',       'nicheur possible'),
    ('2', 'probable breeder',  'waarschijnlijk broedvogel','wahrscheinlicher Brutvogel','nicheur probable'),
    ('3', 'confirmed breeder', 'zekere broedvogel',       'sicherer Brutvogel',        'nicheur certain');

-- Kind of place where the bird was seen.
CREATE TABLE location_type (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO location_type (code, name, name_nl, name_de, name_fr) VALUES
    ('1', 'grassland',     'grasland',   'Grünland',   'prairie'),
    ('2', 'arable land',   'akker',      'Acker',      'champ cultivé'),
    ('3', 'mudflat',       'wad',        'Watt',       'vasière'),
    ('4', 'beach',         'strand',     'Strand',     'plage'),
    ('5', 'salt marsh',    'kwelder',    'Salzwiese',  'pré salé'),
    ('6', 'fresh water',   'zoet water', 'Süßwasser',  'eau douce'),
    ('7', 'built-up area', 'bebouwing',  'Siedlung',   'zone bâtie'),
    ('8', 'other',         'anders',     'sonstiges',  'autre');

-- Partner. 1 and 2 link a partner observation; the geese family status maps NOP -> 0, MET -> 1,
-- UNR -> 3 and MP -> 4; 1, 3, 5 and 6 get a placeholder partner code in the godwit export.
CREATE TABLE partner_ringed (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO partner_ringed (code, name, name_nl, name_de, name_fr) VALUES
    ('0', 'no partner',                        'geen partner',                          'kein Partner',                          'pas de partenaire'),
    ('1', 'partner with metal ring only',      'partner met alleen metalen ring',       'Partner nur mit Metallring',            'partenaire avec bague métal seule'),
    ('2', 'partner colour-ringed',             'partner met kleurringen',               'Partner farbberingt',                   'partenaire bagué couleur'),
    ('3', 'partner not ringed',                'partner niet geringd',                  'Partner unberingt',                     'partenaire non bagué'),
    ('4', 'with partner, rings not checked',   'met partner, ringen niet bekeken',      'mit Partner, Ringe nicht geprüft',      'avec partenaire, bagues non vérifiées'),
    ('5', 'partner ringed, combination incomplete', 'partner geringd, combinatie onvolledig', 'Partner beringt, Kombination unvollständig', 'partenaire bagué, combinaison incomplète'),
    ('6', 'partner ringed, not read',          'partner geringd, niet afgelezen',       'Partner beringt, nicht abgelesen',      'partenaire bagué, non lu');

-- Condition (EURING-like): 1-3 dead, 5 and 9 alive; 5 asks for remarks.
CREATE TABLE condition (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO condition (code, name, name_nl, name_de, name_fr) VALUES
    ('1', 'dead, time of death unknown',          'dood, tijdstip onbekend',                'tot, Zeitpunkt unbekannt',              'mort, date inconnue'),
    ('2', 'dead, fresh (less than a week)',       'dood, vers (minder dan een week)',       'tot, frisch (weniger als eine Woche)',  'mort, frais (moins d''une semaine)'),
    ('3', 'dead, not fresh (more than a week)',   'dood, niet vers (meer dan een week)',    'tot, nicht frisch (mehr als eine Woche)','mort, pas frais (plus d''une semaine)'),
    ('5', 'alive, sick or injured (add remarks)', 'levend, ziek of gewond (opmerking)',     'lebend, krank oder verletzt (Bemerkung)','vivant, malade ou blessé (remarque)'),
    ('9', 'alive, ring read in the field',        'levend, ring in het veld afgelezen',     'lebend, Ring im Feld abgelesen',        'vivant, bague lue sur le terrain');

-- Readability of the ring code. Names are matched back to codes, so they are unique per language.
-- 0 and 1 count as read; 3 shows the metal ring field of the oystercatcher schemes; 4 asks for
-- remarks; 7 is the old "not sure"; 8 marks an incomplete code.
CREATE TABLE readability (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO readability (code, name, name_nl, name_de, name_fr) VALUES
    ('0', 'read with certainty',             'zeker afgelezen',                  'sicher abgelesen',                    'lu avec certitude'),
    ('1', 'read, almost certain',            'afgelezen, vrijwel zeker',         'abgelesen, fast sicher',              'lu, presque certain'),
    ('2', 'read, uncertain',                 'afgelezen, onzeker',               'abgelesen, unsicher',                 'lu, incertain'),
    ('3', 'colour ring lost, metal ring read','kleurring kwijt, metalen ring afgelezen','Farbring verloren, Metallring abgelesen','bague couleur perdue, bague métal lue'),
    ('4', 'other, see remarks',              'anders, zie opmerkingen',          'anders, siehe Bemerkungen',           'autre, voir remarques'),
    ('5', 'read from a photo',               'afgelezen van een foto',           'von einem Foto abgelesen',            'lu sur une photo'),
    ('6', 'partly read',                     'gedeeltelijk afgelezen',           'teilweise abgelesen',                 'lu en partie'),
    ('7', 'not sure',                        'niet zeker',                       'nicht sicher',                        'pas sûr'),
    ('8', 'code incomplete',                 'code onvolledig',                  'Code unvollständig',                  'code incomplet');

-- Behaviour, listed by sort_order. Code 12 is no longer used. 2 and 7 show the nest field, 11
-- asks for the copulation position and 99 for remarks; 1 to 13 go into the geese upload remark.
CREATE TABLE behaviour (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT, sort_order INTEGER);
INSERT INTO behaviour (code, name, name_nl, name_de, name_fr, sort_order) VALUES
    ('1',  'foraging',               'foeragerend',              'Nahrung suchend',            'en alimentation',            1),
    ('2',  'on the nest',            'op het nest',              'auf dem Nest',               'au nid',                     2),
    ('3',  'resting',                'rustend',                  'ruhend',                     'au repos',                   3),
    ('4',  'preening',               'poetsend',                 'Gefiederpflege',             'toilettage',                 4),
    ('5',  'flying',                 'vliegend',                 'fliegend',                   'en vol',                     5),
    ('6',  'displaying',             'baltsend',                 'balzend',                    'en parade',                  6),
    ('7',  'alarming',               'alarmerend',               'warnend',                    'en alarme',                  7),
    ('8',  'aggressive',             'agressief',                'aggressiv',                  'agressif',                   8),
    ('9',  'bathing',                'badend',                   'badend',                     'au bain',                    9),
    ('10', 'in a flock',             'in een groep',             'im Trupp',                   'en groupe',                  10),
    ('11', 'copulating',             'parend',                   'kopulierend',                'accouplement',               11),
    ('13', 'with chicks',            'met jongen',               'mit Küken',                  'avec poussins',              12),
    ('99', 'other (see remarks)',    'anders (zie opmerkingen)', 'sonstiges (siehe Bemerkungen)', 'autre (voir remarques)',  99);

-- Behaviour of black-tailed godwits (their own list).
CREATE TABLE btg_behaviour (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO btg_behaviour (code, name, name_nl, name_de, name_fr) VALUES
    ('1', 'foraging',            'foeragerend',          'Nahrung suchend',      'en alimentation'),
    ('2', 'incubating',          'broedend',             'brütend',              'en couvaison'),
    ('3', 'alarming',            'alarmerend',           'warnend',              'en alarme'),
    ('4', 'with chicks',         'met jongen',           'mit Küken',            'avec poussins'),
    ('5', 'resting',             'rustend',              'ruhend',               'au repos'),
    ('6', 'display flight',      'baltsvlucht',          'Balzflug',             'vol nuptial'),
    ('7', 'in a flock',          'in een groep',         'im Trupp',             'en groupe'),
    ('8', 'other',               'anders',               'sonstiges',            'autre');

-- Certainty of the counts of a group sample (stored as numbers).
CREATE TABLE certainty (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO certainty (code, name, name_nl, name_de, name_fr) VALUES
    ('0', 'not given',       'niet opgegeven', 'nicht angegeben', 'non précisé'),
    ('1', 'counted exactly', 'exact geteld',   'genau gezählt',   'compté exactement'),
    ('2', 'estimated',       'geschat',        'geschätzt',       'estimé'),
    ('3', 'rough estimate',  'ruwe schatting', 'grob geschätzt',  'estimation grossière');

-- Partner status in a geese family, listed by sort_order.
CREATE TABLE geese_partner_status (code TEXT NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT, sort_order INTEGER);
INSERT INTO geese_partner_status (code, name, name_nl, name_de, name_fr, sort_order) VALUES
    ('NOP', 'no partner',              'geen partner',               'kein Partner',            'pas de partenaire',              1),
    ('MP',  'with partner',            'met partner',                'mit Partner',             'avec partenaire',                2),
    ('MET', 'partner with metal ring', 'partner met metalen ring',   'Partner mit Metallring',  'partenaire avec bague métal',    3),
    ('UNR', 'partner not ringed',      'partner niet geringd',       'Partner unberingt',       'partenaire non bagué',           4);

-- Months (code = month number).
CREATE TABLE month (code INTEGER NOT NULL, name TEXT, name_nl TEXT, name_de TEXT, name_fr TEXT);
INSERT INTO month (code, name, name_nl, name_de, name_fr) VALUES
    (1,  'January',   'januari',   'Januar',    'janvier'),
    (2,  'February',  'februari',  'Februar',   'février'),
    (3,  'March',     'maart',     'März',      'mars'),
    (4,  'April',     'april',     'April',     'avril'),
    (5,  'May',       'mei',       'Mai',       'mai'),
    (6,  'June',      'juni',      'Juni',      'juin'),
    (7,  'July',      'juli',      'Juli',      'juillet'),
    (8,  'August',    'augustus',  'August',    'août'),
    (9,  'September', 'september', 'September', 'septembre'),
    (10, 'October',   'oktober',   'Oktober',   'octobre'),
    (11, 'November',  'november',  'November',  'novembre'),
    (12, 'December',  'december',  'Dezember',  'décembre');

-- ------------------------------------------------------------------------------------------------
-- Offline map files (Mapsforge format). A row without url is a folder ("world" is the top one);
-- folder is the name of the folder that holds the row. name is the file name that a downloaded
-- map gets. size (bytes) is only shown to the user and is approximate.
CREATE TABLE maps (
    folder TEXT,
    name   TEXT NOT NULL,
    url    TEXT,
    size   TEXT
);
INSERT INTO maps (folder, name, url, size) VALUES
    (NULL,      'world',                   NULL, NULL),
    ('world',   'europe',                  NULL, NULL),
    ('europe',  'germany',                 NULL, NULL),
    ('europe',  'belgium.map',             'https://download.mapsforge.org/maps/v5/europe/belgium.map',                    '280000000'),
    ('europe',  'denmark.map',             'https://download.mapsforge.org/maps/v5/europe/denmark.map',                    '230000000'),
    ('europe',  'luxembourg.map',          'https://download.mapsforge.org/maps/v5/europe/luxembourg.map',                 '25000000'),
    ('europe',  'netherlands.map',         'https://download.mapsforge.org/maps/v5/europe/netherlands.map',                '450000000'),
    ('germany', 'niedersachsen.map',       'https://download.mapsforge.org/maps/v5/europe/germany/niedersachsen.map',      '500000000'),
    ('germany', 'nordrhein-westfalen.map', 'https://download.mapsforge.org/maps/v5/europe/germany/nordrhein-westfalen.map','700000000'),
    ('germany', 'schleswig-holstein.map',  'https://download.mapsforge.org/maps/v5/europe/germany/schleswig-holstein.map', '170000000');
