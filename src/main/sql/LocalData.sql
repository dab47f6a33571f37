-- LocalData.sqlite: the database that unnamed/LocalDatabaseHelper copies from the assets on first use.
-- Built by build_db.py. Columns are the ones the Java code reads and writes, all Text as in the code's
-- own CREATE TABLE statements. Regions "3" (Metro Manila) and "4" (Cebu) and the R3_*/R4_* code tables
-- hold the same rows as the local API server's stubs/server/resources/localserver/data.json (or.server.getconfig,
-- or.code.getall), so the search screens' ids are the ones the server filters by.

-- LocalDatabaseHelper.DATABASE_VERSION; the rows below are already in the version 2 state
-- (Form_Prefix has no rows 3 and 4), so onUpgrade does not run.
PRAGMA user_version = 2;

CREATE TABLE android_metadata (locale Text);
INSERT INTO android_metadata VALUES ('en_US');

-- SettingsStore.getRegions, getRegionAwardStatus, saveRegions; one popup cell per non-empty name.
CREATE TABLE Region (RegionId Text, NameLang1 Text, NameLang2 Text, TitleLang1 Text, TitleLang2 Text, BannerGroup Text, BannerRegionId Text, LandscapeBannerName Text, ProtraitBannerName Text, AwardLinkLang1 Text, AwardLinkLang2 Text, AwardStatus Text);
INSERT INTO Region VALUES ('3', 'Metro Manila', '', 'FoodGuide Metro Manila', 'FoodGuide Metro Manila', 'index', '3', 'ph_landscape', 'ph_portrait', '', '', '1');
INSERT INTO Region VALUES ('4', 'Cebu', '', 'FoodGuide Cebu', 'FoodGuide Cebu', 'index', '4', 'cebu_landscape', 'cebu_portrait', '', '', '0');

-- SettingsStore.saveRegions (tables DatabaseHelper.TABLE_NAME_MENUITEM / TABLE_NAME_INDEXICON).
CREATE TABLE MenuItem (Code Text, MenuType Text, PositionLang1 Text, PositionLang2 Text, PromotionType Text);
CREATE TABLE IndexIcon (Code Text, IconType Text, PositionLang1 Text, PositionLang2 Text, PromotionType Text);

-- IndexManager (filled from or.ad.indexitem.getlist), SettingsStore.hasMenuItems, DropDownList.
CREATE TABLE R3_MenuItem (MenuType Text, NameLang1 Text, NameLang2 Text, PositionLang1 Text, PositionLang2 Text, SectionLang1 Text, SectionLang2 Text, IconUrl Text, WebLink Text, ItemIdentifier Text, LargeIconUrl Text, MediumIconUrl Text, SmallIconUrl Text, PackageName Text);
CREATE TABLE R3_IndexIcon (IconType Text, NameLang1 Text, NameLang2 Text, PositionLang1 Text, PositionLang2 Text, IconUrl Text, WebLink Text, PackageName Text);
CREATE TABLE R4_MenuItem (MenuType Text, NameLang1 Text, NameLang2 Text, PositionLang1 Text, PositionLang2 Text, SectionLang1 Text, SectionLang2 Text, IconUrl Text, WebLink Text, ItemIdentifier Text, LargeIconUrl Text, MediumIconUrl Text, SmallIconUrl Text, PackageName Text);
CREATE TABLE R4_IndexIcon (IconType Text, NameLang1 Text, NameLang2 Text, PositionLang1 Text, PositionLang2 Text, IconUrl Text, WebLink Text, PackageName Text);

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

-- SearchManager: Status '20' rows are the areas (searchDistricts, the "area" cell; section heads in the
-- district lists), the Status '10' rows are districts whose GroupDistrictId is their area's DistrictId
-- (searchDistrictsByGroup, the "district" cell; getInactiveDistricts). Each area comes before its districts.
CREATE TABLE R3_District (DistrictId Text, GroupDistrictId Text, Status Text, NameLang1 Text, NameLang2 Text);
INSERT INTO R3_District VALUES ('100', '0', '20', 'Makati & Taguig', 'Makati & Taguig');
INSERT INTO R3_District VALUES ('1', '100', '10', 'Makati', 'Makati');
INSERT INTO R3_District VALUES ('2', '100', '10', 'Taguig (BGC)', 'Taguig (BGC)');
INSERT INTO R3_District VALUES ('101', '0', '20', 'Manila & Pasay', 'Manila & Pasay');
INSERT INTO R3_District VALUES ('8', '101', '10', 'Manila', 'Manila');
INSERT INTO R3_District VALUES ('9', '101', '10', 'Pasay', 'Pasay');
INSERT INTO R3_District VALUES ('102', '0', '20', 'Quezon City', 'Quezon City');
INSERT INTO R3_District VALUES ('5', '102', '10', 'Quezon City', 'Quezon City');
INSERT INTO R3_District VALUES ('103', '0', '20', 'Ortigas & East', 'Ortigas & East');
INSERT INTO R3_District VALUES ('4', '103', '10', 'Pasig', 'Pasig');
INSERT INTO R3_District VALUES ('6', '103', '10', 'Mandaluyong', 'Mandaluyong');
INSERT INTO R3_District VALUES ('7', '103', '10', 'San Juan', 'San Juan');
INSERT INTO R3_District VALUES ('104', '0', '20', 'South Metro', 'South Metro');
INSERT INTO R3_District VALUES ('10', '104', '10', 'Muntinlupa', 'Muntinlupa');
INSERT INTO R3_District VALUES ('11', '104', '10', 'Paranaque', 'Paranaque');

CREATE TABLE R3_Landmark (LandmarkId Text, DistrictId Text, Status Text, NameLang1 Text, NameLang2 Text);
INSERT INTO R3_Landmark VALUES ('11', '1', '10', 'Greenbelt', 'Greenbelt');
INSERT INTO R3_Landmark VALUES ('12', '1', '10', 'Rockwell', 'Rockwell');
INSERT INTO R3_Landmark VALUES ('13', '1', '10', 'Glorietta', 'Glorietta');
INSERT INTO R3_Landmark VALUES ('14', '1', '10', 'Legazpi Village', 'Legazpi Village');
INSERT INTO R3_Landmark VALUES ('15', '1', '10', 'Salcedo Village', 'Salcedo Village');
INSERT INTO R3_Landmark VALUES ('16', '1', '10', 'Poblacion', 'Poblacion');
INSERT INTO R3_Landmark VALUES ('21', '2', '10', 'Bonifacio High Street', 'Bonifacio High Street');
INSERT INTO R3_Landmark VALUES ('22', '2', '10', 'Uptown Bonifacio', 'Uptown Bonifacio');
INSERT INTO R3_Landmark VALUES ('42', '4', '10', 'Kapitolyo', 'Kapitolyo');
INSERT INTO R3_Landmark VALUES ('51', '5', '10', 'Tomas Morato', 'Tomas Morato');
INSERT INTO R3_Landmark VALUES ('52', '5', '10', 'Maginhawa Street', 'Maginhawa Street');
INSERT INTO R3_Landmark VALUES ('53', '5', '10', 'Eastwood City', 'Eastwood City');
INSERT INTO R3_Landmark VALUES ('61', '6', '10', 'SM Megamall', 'SM Megamall');
INSERT INTO R3_Landmark VALUES ('71', '7', '10', 'Greenhills', 'Greenhills');
INSERT INTO R3_Landmark VALUES ('81', '8', '10', 'Binondo', 'Binondo');
INSERT INTO R3_Landmark VALUES ('82', '8', '10', 'Intramuros', 'Intramuros');
INSERT INTO R3_Landmark VALUES ('83', '8', '10', 'Malate', 'Malate');
INSERT INTO R3_Landmark VALUES ('91', '9', '10', 'Mall of Asia', 'Mall of Asia');
INSERT INTO R3_Landmark VALUES ('101', '10', '10', 'Alabang Town Center', 'Alabang Town Center');

-- SearchManager.getCategoriesType1..4: 1 cuisine (cuisine_id), 2 dish (dish_id), 3 restaurant type (the
-- "Restaurant Types" cell, sent as amenity_id), 4 feature (theme_id).
CREATE TABLE R3_Category (CategoryId Text, CategoryTypeId Text, GroupId Text, Status Text, NameLang1 Text, NameLang2 Text);
INSERT INTO R3_Category VALUES ('1', '1', '3', '10', 'Filipino', 'Filipino');
INSERT INTO R3_Category VALUES ('2', '1', '1', '10', 'Chinese', 'Chinese');
INSERT INTO R3_Category VALUES ('3', '1', '1', '10', 'Japanese', 'Japanese');
INSERT INTO R3_Category VALUES ('4', '1', '1', '10', 'Korean', 'Korean');
INSERT INTO R3_Category VALUES ('5', '1', '1', '10', 'Thai', 'Thai');
INSERT INTO R3_Category VALUES ('6', '1', '1', '10', 'Vietnamese', 'Vietnamese');
INSERT INTO R3_Category VALUES ('7', '1', '1', '10', 'Indian', 'Indian');
INSERT INTO R3_Category VALUES ('8', '1', '2', '10', 'Italian', 'Italian');
INSERT INTO R3_Category VALUES ('9', '1', '2', '10', 'Spanish', 'Spanish');
INSERT INTO R3_Category VALUES ('10', '1', '2', '10', 'American', 'American');
INSERT INTO R3_Category VALUES ('11', '1', '2', '10', 'International', 'International');
INSERT INTO R3_Category VALUES ('21', '2', '4', '10', 'Adobo', 'Adobo');
INSERT INTO R3_Category VALUES ('22', '2', '4', '10', 'Sinigang', 'Sinigang');
INSERT INTO R3_Category VALUES ('23', '2', '4', '10', 'Lechon', 'Lechon');
INSERT INTO R3_Category VALUES ('24', '2', '4', '10', 'Sisig', 'Sisig');
INSERT INTO R3_Category VALUES ('25', '2', '4', '10', 'Kare-Kare', 'Kare-Kare');
INSERT INTO R3_Category VALUES ('26', '2', '4', '10', 'Ramen', 'Ramen');
INSERT INTO R3_Category VALUES ('27', '2', '4', '10', 'Sushi', 'Sushi');
INSERT INTO R3_Category VALUES ('28', '2', '4', '10', 'Dim Sum', 'Dim Sum');
INSERT INTO R3_Category VALUES ('29', '2', '4', '10', 'Pizza', 'Pizza');
INSERT INTO R3_Category VALUES ('30', '2', '4', '10', 'Steak', 'Steak');
INSERT INTO R3_Category VALUES ('31', '2', '4', '10', 'Burgers', 'Burgers');
INSERT INTO R3_Category VALUES ('32', '2', '4', '10', 'Halo-Halo', 'Halo-Halo');
INSERT INTO R3_Category VALUES ('33', '2', '4', '10', 'Samgyeopsal', 'Samgyeopsal');
INSERT INTO R3_Category VALUES ('34', '2', '4', '10', 'Pho', 'Pho');
INSERT INTO R3_Category VALUES ('35', '2', '4', '10', 'Seafood', 'Seafood');
INSERT INTO R3_Category VALUES ('36', '2', '4', '10', 'Coffee', 'Coffee');
INSERT INTO R3_Category VALUES ('37', '2', '4', '10', 'Paella', 'Paella');
INSERT INTO R3_Category VALUES ('38', '2', '4', '10', 'Curry', 'Curry');
INSERT INTO R3_Category VALUES ('39', '2', '4', '10', 'Pad Thai', 'Pad Thai');
INSERT INTO R3_Category VALUES ('51', '3', '6', '10', 'Buffet', 'Buffet');
INSERT INTO R3_Category VALUES ('52', '3', '6', '10', 'Hotpot', 'Hotpot');
INSERT INTO R3_Category VALUES ('53', '3', '6', '10', 'Fine Dining', 'Fine Dining');
INSERT INTO R3_Category VALUES ('54', '3', '6', '10', 'Family Dining', 'Family Dining');
INSERT INTO R3_Category VALUES ('55', '3', '6', '10', 'Romantic', 'Romantic');
INSERT INTO R3_Category VALUES ('56', '3', '6', '10', 'Late Night', 'Late Night');
INSERT INTO R3_Category VALUES ('57', '3', '6', '10', 'Cafe', 'Cafe');
INSERT INTO R3_Category VALUES ('58', '3', '6', '10', 'Casual Dining', 'Casual Dining');
INSERT INTO R3_Category VALUES ('41', '4', '5', '10', 'Free Wi-Fi', 'Free Wi-Fi');
INSERT INTO R3_Category VALUES ('42', '4', '5', '10', 'Parking', 'Parking');
INSERT INTO R3_Category VALUES ('43', '4', '5', '10', 'Outdoor Seating', 'Outdoor Seating');
INSERT INTO R3_Category VALUES ('44', '4', '5', '10', 'Private Room', 'Private Room');
INSERT INTO R3_Category VALUES ('45', '4', '5', '10', 'Kid Friendly', 'Kid Friendly');
INSERT INTO R3_Category VALUES ('46', '4', '5', '10', 'Live Music', 'Live Music');
INSERT INTO R3_Category VALUES ('47', '4', '5', '10', 'Air-conditioned', 'Air-conditioned');

-- SearchManager.getPriceRanges (price per person).
CREATE TABLE R3_PriceRange (PriceRangeId Text, NameLang1 Text, NameLang2 Text, RangeStart Text, RangeEnd Text);
INSERT INTO R3_PriceRange VALUES ('1', 'Below PHP 100', 'Below PHP 100', '0', '100');
INSERT INTO R3_PriceRange VALUES ('2', 'PHP 101-250', 'PHP 101-250', '101', '250');
INSERT INTO R3_PriceRange VALUES ('3', 'PHP 251-500', 'PHP 251-500', '251', '500');
INSERT INTO R3_PriceRange VALUES ('4', 'PHP 501-1,000', 'PHP 501-1,000', '501', '1000');
INSERT INTO R3_PriceRange VALUES ('5', 'PHP 1,001-2,000', 'PHP 1,001-2,000', '1001', '2000');
INSERT INTO R3_PriceRange VALUES ('6', 'Above PHP 2,000', 'Above PHP 2,000', '2001', '999999');

-- Region "4" (Cebu): its own areas, districts and landmarks; the same categories and price ranges.
CREATE TABLE R4_District (DistrictId Text, GroupDistrictId Text, Status Text, NameLang1 Text, NameLang2 Text);
INSERT INTO R4_District VALUES ('200', '0', '20', 'Metro Cebu', 'Metro Cebu');
INSERT INTO R4_District VALUES ('21', '200', '10', 'Cebu City', 'Cebu City');
INSERT INTO R4_District VALUES ('22', '200', '10', 'Mandaue', 'Mandaue');
INSERT INTO R4_District VALUES ('23', '200', '10', 'Lapu-Lapu', 'Lapu-Lapu');
CREATE TABLE R4_Landmark (LandmarkId Text, DistrictId Text, Status Text, NameLang1 Text, NameLang2 Text);
INSERT INTO R4_Landmark VALUES ('211', '21', '10', 'Ayala Center Cebu', 'Ayala Center Cebu');
INSERT INTO R4_Landmark VALUES ('212', '21', '10', 'Cebu IT Park', 'Cebu IT Park');
INSERT INTO R4_Landmark VALUES ('231', '23', '10', 'Mactan', 'Mactan');
CREATE TABLE R4_Category (CategoryId Text, CategoryTypeId Text, GroupId Text, Status Text, NameLang1 Text, NameLang2 Text);
INSERT INTO R4_Category SELECT * FROM R3_Category;
CREATE TABLE R4_PriceRange (PriceRangeId Text, NameLang1 Text, NameLang2 Text, RangeStart Text, RangeEnd Text);
INSERT INTO R4_PriceRange SELECT * FROM R3_PriceRange;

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
