-- LocalData.sqlite: the database that unnamed/LocalDatabaseHelper copies from the assets on first use.
-- Built by build_db.py. Columns are the ones the Java code reads and writes, all Text as in the code's
-- own CREATE TABLE statements. Region "1" is the Philippines; the R1_* tables are its code tables.

-- LocalDatabaseHelper.DATABASE_VERSION; the rows below are already in the version 2 state
-- (Form_Prefix has no rows 3 and 4), so onUpgrade does not run.
PRAGMA user_version = 2;

CREATE TABLE android_metadata (locale Text);
INSERT INTO android_metadata VALUES ('en_US');

-- SettingsStore.getRegions, getRegionAwardStatus, saveRegions; one popup cell per non-empty name.
CREATE TABLE Region (RegionId Text, NameLang1 Text, NameLang2 Text, TitleLang1 Text, TitleLang2 Text, BannerGroup Text, BannerRegionId Text, LandscapeBannerName Text, ProtraitBannerName Text, AwardLinkLang1 Text, AwardLinkLang2 Text, AwardStatus Text);
INSERT INTO Region VALUES ('1', 'Philippines - English', 'Pilipinas - Filipino', 'Philippines', 'Pilipinas', '1', '1', 'ph_landscape', 'ph_portrait', '', '', '10');

-- SettingsStore.saveRegions (tables DatabaseHelper.TABLE_NAME_MENUITEM / TABLE_NAME_INDEXICON).
CREATE TABLE MenuItem (Code Text, MenuType Text, PositionLang1 Text, PositionLang2 Text, PromotionType Text);
CREATE TABLE IndexIcon (Code Text, IconType Text, PositionLang1 Text, PositionLang2 Text, PromotionType Text);

-- IndexManager (filled from or.ad.indexitem.getlist), SettingsStore.hasMenuItems, DropDownList.
CREATE TABLE R1_MenuItem (MenuType Text, NameLang1 Text, NameLang2 Text, PositionLang1 Text, PositionLang2 Text, SectionLang1 Text, SectionLang2 Text, IconUrl Text, WebLink Text, ItemIdentifier Text, LargeIconUrl Text, MediumIconUrl Text, SmallIconUrl Text, PackageName Text);
CREATE TABLE R1_IndexIcon (IconType Text, NameLang1 Text, NameLang2 Text, PositionLang1 Text, PositionLang2 Text, IconUrl Text, WebLink Text, PackageName Text);

-- DataManager.queryFormList (registration, contact us).
CREATE TABLE Form_Prefix (Id Text, NameLang1 Text, NameLang2 Text);
INSERT INTO Form_Prefix VALUES ('1', 'Mr.', 'G.');
INSERT INTO Form_Prefix VALUES ('2', 'Ms.', 'Bb.');

CREATE TABLE Form_BirthYear (Id Text, NameLang1 Text, NameLang2 Text);
INSERT INTO Form_BirthYear VALUES ('1', 'Before 1955', 'Bago 1955');
INSERT INTO Form_BirthYear VALUES ('2', '1955 - 1964', '1955 - 1964');
INSERT INTO Form_BirthYear VALUES ('3', '1965 - 1974', '1965 - 1974');
INSERT INTO Form_BirthYear VALUES ('4', '1975 - 1984', '1975 - 1984');
INSERT INTO Form_BirthYear VALUES ('5', '1985 - 1994', '1985 - 1994');
INSERT INTO Form_BirthYear VALUES ('6', '1995 - 2004', '1995 - 2004');
INSERT INTO Form_BirthYear VALUES ('7', '2005 or later', '2005 pataas');

CREATE TABLE Form_HomeRegion (Id Text, NameLang1 Text, NameLang2 Text);
INSERT INTO Form_HomeRegion VALUES ('1', 'Philippines', 'Pilipinas');
INSERT INTO Form_HomeRegion VALUES ('2', 'Hong Kong', 'Hong Kong');
INSERT INTO Form_HomeRegion VALUES ('3', 'Macau', 'Macau');
INSERT INTO Form_HomeRegion VALUES ('4', 'Mainland China', 'Tsina');
INSERT INTO Form_HomeRegion VALUES ('5', 'Taiwan', 'Taiwan');
INSERT INTO Form_HomeRegion VALUES ('6', 'Singapore', 'Singapore');
INSERT INTO Form_HomeRegion VALUES ('7', 'Malaysia', 'Malaysia');
INSERT INTO Form_HomeRegion VALUES ('8', 'Indonesia', 'Indonesia');
INSERT INTO Form_HomeRegion VALUES ('9', 'Thailand', 'Thailand');
INSERT INTO Form_HomeRegion VALUES ('10', 'India', 'India');
INSERT INTO Form_HomeRegion VALUES ('11', 'Others', 'Iba pa');

CREATE TABLE Form_QuestionType (Id Text, NameLang1 Text, NameLang2 Text);
INSERT INTO Form_QuestionType VALUES ('1', 'General Enquiry', 'Pangkalahatang Tanong');
INSERT INTO Form_QuestionType VALUES ('2', 'Restaurant Information Update', 'Pagbabago sa Impormasyon ng Restawran');
INSERT INTO Form_QuestionType VALUES ('3', 'Report a Problem', 'Mag-ulat ng Problema');
INSERT INTO Form_QuestionType VALUES ('4', 'App Feedback', 'Puna sa App');
INSERT INTO Form_QuestionType VALUES ('5', 'Account and Login', 'Account at Pag-login');
INSERT INTO Form_QuestionType VALUES ('6', 'Coupons and Payments', 'Mga Kupon at Bayad');
INSERT INTO Form_QuestionType VALUES ('7', 'Advertising', 'Pag-aanunsiyo');
INSERT INTO Form_QuestionType VALUES ('8', 'Others', 'Iba pa');

-- SearchManager: Status '20' rows are the areas (search cell "area"), the others are districts whose
-- GroupDistrictId is their area's DistrictId (cell "district").
CREATE TABLE R1_District (DistrictId Text, GroupDistrictId Text, Status Text, NameLang1 Text, NameLang2 Text);
INSERT INTO R1_District VALUES ('1', '0', '20', 'Metro Manila', 'Kalakhang Maynila');
INSERT INTO R1_District VALUES ('2', '0', '20', 'Cebu', 'Cebu');
INSERT INTO R1_District VALUES ('3', '0', '20', 'Davao', 'Davao');
INSERT INTO R1_District VALUES ('4', '1', '10', 'Makati', 'Makati');
INSERT INTO R1_District VALUES ('5', '1', '10', 'Taguig', 'Taguig');
INSERT INTO R1_District VALUES ('6', '1', '10', 'Pasig', 'Pasig');
INSERT INTO R1_District VALUES ('7', '1', '10', 'Quezon City', 'Lungsod Quezon');
INSERT INTO R1_District VALUES ('8', '1', '10', 'Manila', 'Maynila');
INSERT INTO R1_District VALUES ('9', '1', '10', 'Mandaluyong', 'Mandaluyong');
INSERT INTO R1_District VALUES ('10', '1', '10', 'San Juan', 'San Juan');
INSERT INTO R1_District VALUES ('11', '1', '10', 'Pasay', 'Pasay');
INSERT INTO R1_District VALUES ('12', '1', '10', 'Parañaque', 'Parañaque');
INSERT INTO R1_District VALUES ('13', '1', '10', 'Muntinlupa', 'Muntinlupa');
INSERT INTO R1_District VALUES ('14', '2', '10', 'Cebu City', 'Lungsod Cebu');
INSERT INTO R1_District VALUES ('15', '2', '10', 'Mandaue', 'Mandaue');
INSERT INTO R1_District VALUES ('16', '2', '10', 'Lapu-Lapu', 'Lapu-Lapu');
INSERT INTO R1_District VALUES ('17', '3', '10', 'Davao City', 'Lungsod Davao');

CREATE TABLE R1_Landmark (LandmarkId Text, DistrictId Text, Status Text, NameLang1 Text, NameLang2 Text);
INSERT INTO R1_Landmark VALUES ('1', '4', '10', 'Greenbelt', 'Greenbelt');
INSERT INTO R1_Landmark VALUES ('2', '4', '10', 'Legazpi Village', 'Legazpi Village');
INSERT INTO R1_Landmark VALUES ('3', '4', '10', 'Poblacion', 'Poblacion');
INSERT INTO R1_Landmark VALUES ('4', '5', '10', 'Bonifacio High Street', 'Bonifacio High Street');
INSERT INTO R1_Landmark VALUES ('5', '5', '10', 'Uptown Bonifacio', 'Uptown Bonifacio');
INSERT INTO R1_Landmark VALUES ('6', '6', '10', 'Ortigas Center', 'Ortigas Center');
INSERT INTO R1_Landmark VALUES ('7', '6', '10', 'Kapitolyo', 'Kapitolyo');
INSERT INTO R1_Landmark VALUES ('8', '7', '10', 'Maginhawa Street', 'Kalye Maginhawa');
INSERT INTO R1_Landmark VALUES ('9', '7', '10', 'Tomas Morato', 'Tomas Morato');
INSERT INTO R1_Landmark VALUES ('10', '7', '10', 'Eastwood City', 'Eastwood City');
INSERT INTO R1_Landmark VALUES ('11', '8', '10', 'Binondo', 'Binondo');
INSERT INTO R1_Landmark VALUES ('12', '8', '10', 'Intramuros', 'Intramuros');
INSERT INTO R1_Landmark VALUES ('13', '9', '10', 'SM Megamall', 'SM Megamall');
INSERT INTO R1_Landmark VALUES ('14', '10', '10', 'Greenhills', 'Greenhills');
INSERT INTO R1_Landmark VALUES ('15', '11', '10', 'SM Mall of Asia', 'SM Mall of Asia');
INSERT INTO R1_Landmark VALUES ('16', '12', '10', 'BF Homes', 'BF Homes');
INSERT INTO R1_Landmark VALUES ('17', '13', '10', 'Alabang Town Center', 'Alabang Town Center');
INSERT INTO R1_Landmark VALUES ('18', '14', '10', 'Cebu IT Park', 'Cebu IT Park');
INSERT INTO R1_Landmark VALUES ('19', '14', '10', 'Ayala Center Cebu', 'Ayala Center Cebu');
INSERT INTO R1_Landmark VALUES ('20', '16', '10', 'Mactan Newtown', 'Mactan Newtown');
INSERT INTO R1_Landmark VALUES ('21', '17', '10', 'Abreeza', 'Abreeza');

-- SearchManager.getCategoriesType1..4: 1 cuisine, 2 dish, 3 restaurant type (theme_id), 4 feature (amenity_id).
CREATE TABLE R1_Category (CategoryId Text, CategoryTypeId Text, GroupId Text, Status Text, NameLang1 Text, NameLang2 Text);
INSERT INTO R1_Category VALUES ('1', '1', '0', '10', 'Filipino', 'Pilipino');
INSERT INTO R1_Category VALUES ('2', '1', '0', '10', 'Chinese', 'Tsino');
INSERT INTO R1_Category VALUES ('3', '1', '0', '10', 'Japanese', 'Hapones');
INSERT INTO R1_Category VALUES ('4', '1', '0', '10', 'Korean', 'Koreano');
INSERT INTO R1_Category VALUES ('5', '1', '0', '10', 'Thai', 'Thai');
INSERT INTO R1_Category VALUES ('6', '1', '0', '10', 'Vietnamese', 'Biyetnames');
INSERT INTO R1_Category VALUES ('7', '1', '0', '10', 'Indian', 'Indiyano');
INSERT INTO R1_Category VALUES ('8', '1', '0', '10', 'Italian', 'Italyano');
INSERT INTO R1_Category VALUES ('9', '1', '0', '10', 'Spanish', 'Espanyol');
INSERT INTO R1_Category VALUES ('10', '1', '0', '10', 'American', 'Amerikano');
INSERT INTO R1_Category VALUES ('11', '1', '0', '10', 'Mediterranean', 'Mediteraneo');
INSERT INTO R1_Category VALUES ('12', '1', '0', '10', 'International', 'Internasyonal');
INSERT INTO R1_Category VALUES ('13', '2', '0', '10', 'Adobo', 'Adobo');
INSERT INTO R1_Category VALUES ('14', '2', '0', '10', 'Sinigang', 'Sinigang');
INSERT INTO R1_Category VALUES ('15', '2', '0', '10', 'Lechon', 'Litson');
INSERT INTO R1_Category VALUES ('16', '2', '0', '10', 'Kare-Kare', 'Kare-Kare');
INSERT INTO R1_Category VALUES ('17', '2', '0', '10', 'Sisig', 'Sisig');
INSERT INTO R1_Category VALUES ('18', '2', '0', '10', 'Pancit', 'Pansit');
INSERT INTO R1_Category VALUES ('19', '2', '0', '10', 'Lumpia', 'Lumpiya');
INSERT INTO R1_Category VALUES ('20', '2', '0', '10', 'Bulalo', 'Bulalo');
INSERT INTO R1_Category VALUES ('21', '2', '0', '10', 'Chicken Inasal', 'Inasal na Manok');
INSERT INTO R1_Category VALUES ('22', '2', '0', '10', 'Halo-Halo', 'Halo-Halo');
INSERT INTO R1_Category VALUES ('23', '2', '0', '10', 'Ramen', 'Ramen');
INSERT INTO R1_Category VALUES ('24', '2', '0', '10', 'Samgyeopsal', 'Samgyupsal');
INSERT INTO R1_Category VALUES ('25', '3', '0', '10', 'Fine Dining', 'Pormal na Kainan');
INSERT INTO R1_Category VALUES ('26', '3', '0', '10', 'Casual Dining', 'Kaswal na Kainan');
INSERT INTO R1_Category VALUES ('27', '3', '0', '10', 'Cafe', 'Kapihan');
INSERT INTO R1_Category VALUES ('28', '3', '0', '10', 'Fast Food', 'Fast Food');
INSERT INTO R1_Category VALUES ('29', '3', '0', '10', 'Buffet', 'Buffet');
INSERT INTO R1_Category VALUES ('30', '3', '0', '10', 'Bar and Grill', 'Bar at Ihawan');
INSERT INTO R1_Category VALUES ('31', '3', '0', '10', 'Bakery', 'Panaderya');
INSERT INTO R1_Category VALUES ('32', '3', '0', '10', 'Food Park', 'Food Park');
INSERT INTO R1_Category VALUES ('33', '3', '0', '10', 'Carinderia', 'Karinderya');
INSERT INTO R1_Category VALUES ('34', '3', '0', '10', 'Hotel Restaurant', 'Restawran sa Hotel');
INSERT INTO R1_Category VALUES ('35', '4', '0', '10', 'Accepts Credit Cards', 'Tumatanggap ng Credit Card');
INSERT INTO R1_Category VALUES ('36', '4', '0', '10', 'Delivery', 'Delivery');
INSERT INTO R1_Category VALUES ('37', '4', '0', '10', 'Open 24 Hours', 'Bukas 24 Oras');
INSERT INTO R1_Category VALUES ('38', '4', '0', '10', 'Free Wi-Fi', 'Libreng Wi-Fi');
INSERT INTO R1_Category VALUES ('39', '4', '0', '10', 'Parking', 'Paradahan');
INSERT INTO R1_Category VALUES ('40', '4', '0', '10', 'Air-Conditioned', 'May Aircon');
INSERT INTO R1_Category VALUES ('41', '4', '0', '10', 'Outdoor Seating', 'Upuan sa Labas');
INSERT INTO R1_Category VALUES ('42', '4', '0', '10', 'Private Room', 'Pribadong Silid');
INSERT INTO R1_Category VALUES ('43', '4', '0', '10', 'Live Music', 'Live na Musika');
INSERT INTO R1_Category VALUES ('44', '4', '0', '10', 'Kid-Friendly', 'Pambata');
INSERT INTO R1_Category VALUES ('45', '4', '0', '10', 'Serves Alcohol', 'May Alak');
INSERT INTO R1_Category VALUES ('46', '4', '0', '10', 'Online Reservation', 'Online na Reserbasyon');

-- SearchManager.getPriceRanges (price per person).
CREATE TABLE R1_PriceRange (PriceRangeId Text, NameLang1 Text, NameLang2 Text, RangeStart Text, RangeEnd Text);
INSERT INTO R1_PriceRange VALUES ('1', 'PHP 200 and below', 'PHP 200 pababa', '0', '200');
INSERT INTO R1_PriceRange VALUES ('2', 'PHP 201 - 500', 'PHP 201 - 500', '201', '500');
INSERT INTO R1_PriceRange VALUES ('3', 'PHP 501 - 1,000', 'PHP 501 - 1,000', '501', '1000');
INSERT INTO R1_PriceRange VALUES ('4', 'PHP 1,001 - 2,000', 'PHP 1,001 - 2,000', '1001', '2000');
INSERT INTO R1_PriceRange VALUES ('5', 'PHP 2,001 - 3,000', 'PHP 2,001 - 3,000', '2001', '3000');
INSERT INTO R1_PriceRange VALUES ('6', 'PHP 3,001 and above', 'PHP 3,001 pataas', '3001', '');

-- BookmarkManager (the user's categories, filled from or.user.bookmark.category.getlist).
CREATE TABLE Bookmark_Cate (BookmarkCateId Text, NameLang1 Text, NameLang2 Text);

-- BuffetManager and HotpotManager (filled from the or.code.buffet.* / or.code.hotpot.* lists).
CREATE TABLE Buffet_Category (Id Text, NameLang1 Text, NameLang2 Text);
CREATE TABLE Buffet_PriceType (Id Text, NameLang1 Text, NameLang2 Text);
CREATE TABLE Buffet_SpecialDay (Id Text, NameLang1 Text, NameLang2 Text);
CREATE TABLE Buffet_MinPriceRange (Id Text, NameLang1 Text, NameLang2 Text);
CREATE TABLE Buffet_MaxPriceRange (Id Text, NameLang1 Text, NameLang2 Text);
CREATE TABLE Hotpot_Category (Id Text, NameLang1 Text, NameLang2 Text);
CREATE TABLE Hotpot_Condition (Id Text, NameLang1 Text, NameLang2 Text, QueryName Text, ParameterName Text);
CREATE TABLE Hotpot_Food (Id Text, GroupId Text, Status Text, NameLang1 Text, NameLang2 Text);
CREATE TABLE Hotpot_MinPriceRange (Id Text, NameLang1 Text, NameLang2 Text);
CREATE TABLE Hotpot_MaxPriceRange (Id Text, NameLang1 Text, NameLang2 Text);
