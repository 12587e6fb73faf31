-- Schema of hanoitravelguide.sqlite, written from the queries of DataBaseHelper.
-- Where DataBaseHelper reads a SELECT * by position, the column order below is that order.
-- Image, logo, flag and audio columns hold file names only (the app adds the folder).

CREATE TABLE tblCityOverview (
	id INTEGER PRIMARY KEY,
	overview TEXT,
	climate TEXT,
	history TEXT,
	mobileservice TEXT,
	gettingaround TEXT,
	gettinghere TEXT,
	aboutus TEXT
);

-- getListConversations: by position
CREATE TABLE tblConversation (
	id INTEGER PRIMARY KEY,
	english TEXT,
	vietnamese TEXT,
	category TEXT,
	audiofile TEXT
);

-- getListCategorybyTypeGuide: by position (id, name) in every category table
CREATE TABLE tblAttractionCategory (
	id INTEGER PRIMARY KEY,
	name TEXT
);

CREATE TABLE tblCuisine (
	id INTEGER PRIMARY KEY,
	name TEXT
);

CREATE TABLE tblNightlifeCategory (
	id INTEGER PRIMARY KEY,
	name TEXT
);

CREATE TABLE tblShopCategory (
	id INTEGER PRIMARY KEY,
	name TEXT
);

CREATE TABLE tblAttraction (
	id INTEGER PRIMARY KEY,
	name TEXT,
	description TEXT,
	ranking REAL,
	category_id INTEGER,
	address TEXT,
	telephone TEXT,
	officehour TEXT,
	website TEXT,
	latitude TEXT,
	longitude TEXT,
	image1 TEXT,
	image2 TEXT,
	image3 TEXT
);

CREATE TABLE tblTopAttraction (
	attraction_id INTEGER,
	"order" INTEGER
);

-- getHotelbyID: by position
CREATE TABLE tblHotel (
	id INTEGER PRIMARY KEY,
	name TEXT,
	description TEXT,
	facility TEXT,
	ranking REAL,
	price REAL,
	address TEXT,
	telephone TEXT,
	website TEXT,
	latitude TEXT,
	longitude TEXT,
	image1 TEXT,
	image2 TEXT,
	image3 TEXT
);

CREATE TABLE tblRestaurant (
	id INTEGER PRIMARY KEY,
	name TEXT,
	description TEXT,
	ranking REAL,
	cuisine_id INTEGER,
	address TEXT,
	telephone TEXT,
	officehour TEXT,
	website TEXT,
	latitude TEXT,
	longitude TEXT,
	image1 TEXT,
	image2 TEXT,
	image3 TEXT
);

CREATE TABLE tblDish (
	id INTEGER PRIMARY KEY,
	name TEXT,
	description TEXT,
	image1 TEXT,
	image2 TEXT,
	image3 TEXT
);

CREATE TABLE tblNightlife (
	id INTEGER PRIMARY KEY,
	name TEXT,
	description TEXT,
	category_id INTEGER,
	address TEXT,
	telephone TEXT,
	officehour TEXT,
	website TEXT,
	latitude TEXT,
	longitude TEXT,
	image1 TEXT,
	image2 TEXT,
	image3 TEXT
);

CREATE TABLE tblShop (
	id INTEGER PRIMARY KEY,
	name TEXT,
	description TEXT,
	category_id INTEGER,
	address TEXT,
	telephone TEXT,
	officehour TEXT,
	website TEXT,
	latitude TEXT,
	longitude TEXT,
	image1 TEXT,
	image2 TEXT,
	image3 TEXT
);

-- getWheretotry: the places that serve a dish, and its price there
CREATE TABLE tblPlaceOfDish (
	id INTEGER PRIMARY KEY,
	name TEXT,
	address TEXT,
	telephone TEXT,
	latitude TEXT,
	longitude TEXT
);

CREATE TABLE tblWhereToTry (
	dish_id INTEGER,
	place_id INTEGER,
	price TEXT
);

-- getListBTEntity, getBankDetailbyID: by position
CREATE TABLE tblBank (
	id INTEGER PRIMARY KEY,
	name TEXT,
	description TEXT,
	email TEXT,
	website TEXT,
	telephone TEXT,
	logo TEXT
);

-- getDataBank(bank_id, false): by position
CREATE TABLE tblATM (
	id INTEGER PRIMARY KEY,
	name TEXT,
	address TEXT,
	latitude TEXT,
	longitude TEXT,
	bank_id INTEGER
);

-- getDataBank(bank_id, true): by position
CREATE TABLE tblBankBranch (
	id INTEGER PRIMARY KEY,
	name TEXT,
	address TEXT,
	telephone TEXT,
	officehour TEXT,
	bank_id INTEGER,
	latitude TEXT,
	longitude TEXT
);

-- getListBTEntity: by position
CREATE TABLE tblTourCompany (
	id INTEGER PRIMARY KEY,
	name TEXT,
	description TEXT,
	address TEXT,
	website TEXT,
	telephone TEXT,
	email TEXT,
	logo TEXT
);

-- getTourbyTourID: by position (price, duration and category are shown as written)
CREATE TABLE tblTour (
	id INTEGER PRIMARY KEY,
	name TEXT,
	description TEXT,
	price TEXT,
	duration TEXT,
	category TEXT,
	company_id INTEGER,
	image1 TEXT,
	image2 TEXT,
	image3 TEXT,
	itinerary TEXT
);

-- getAirlines, getAirlinebyID: by position
CREATE TABLE tblAirline (
	id INTEGER PRIMARY KEY,
	name TEXT,
	description TEXT,
	website TEXT,
	email TEXT,
	telephone TEXT,
	logo TEXT
);

-- getAirlineBranchs: by position
CREATE TABLE tblAirlineBranch (
	id INTEGER PRIMARY KEY,
	airline_id INTEGER,
	name TEXT,
	address TEXT,
	telephone TEXT,
	latitude TEXT,
	longitude TEXT
);

CREATE TABLE tblForeignEmbassies (
	id INTEGER PRIMARY KEY,
	name TEXT,
	flag TEXT,
	address TEXT,
	telephone TEXT,
	fax TEXT,
	email TEXT,
	officehour TEXT,
	latitude TEXT,
	longitude TEXT
);

CREATE TABLE tblPolice (
	id INTEGER PRIMARY KEY,
	name TEXT,
	address TEXT,
	telephone TEXT,
	latitude TEXT,
	longitude TEXT
);

CREATE TABLE tblHospital (
	id INTEGER PRIMARY KEY,
	name TEXT,
	description TEXT,
	address TEXT,
	telephone TEXT,
	latitude TEXT,
	longitude TEXT
);

-- getStations: by position
CREATE TABLE tblStation (
	id INTEGER PRIMARY KEY,
	name TEXT,
	telephone TEXT,
	website TEXT,
	latitude TEXT,
	longitude TEXT,
	address TEXT
);

-- getTrains: by position; from_id and to_id are tblStation ids
CREATE TABLE tblTrain (
	id INTEGER PRIMARY KEY,
	from_id INTEGER,
	to_id INTEGER,
	sitting_type TEXT,
	code TEXT,
	price TEXT,
	start TEXT,
	duration TEXT
);

-- getTaxis: by position
CREATE TABLE tblTaxi (
	id INTEGER PRIMARY KEY,
	name TEXT,
	telephone1 TEXT,
	telephone2 TEXT,
	logo TEXT,
	ranking REAL
);

-- the user's trip: AddToTrip leaves id to SQLite
CREATE TABLE tblMyTrip (
	id INTEGER PRIMARY KEY,
	guide_type INTEGER,
	guide_id INTEGER,
	guide_order INTEGER
);
