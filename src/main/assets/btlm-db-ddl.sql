-- Schema of the app's database, run by DatabaseHelper.onCreate: one table per ORMLite entity.
CREATE TABLE CATEGORY(
    id INTEGER NOT NULL PRIMARY KEY,
    name VARCHAR,
    icon VARCHAR,
    require_photos INTEGER
);

CREATE TABLE CATEGORY_EXTRA_PROPERTY(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    key VARCHAR,
    value VARCHAR,
    category_id INTEGER,
    FOREIGN KEY (category_id) REFERENCES CATEGORY(id)
);

CREATE TABLE CHOICE(
    id INTEGER NOT NULL PRIMARY KEY,
    label VARCHAR
);

CREATE TABLE EXHIBITION_TYPE(
    id INTEGER NOT NULL PRIMARY KEY,
    label VARCHAR,
    description VARCHAR
);

CREATE TABLE INDICATOR_TYPE(
    id INTEGER NOT NULL PRIMARY KEY,
    label VARCHAR,
    mnemonic VARCHAR
);

CREATE TABLE LONG_RUNNING_TASK(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    task_file_name VARCHAR,
    status INTEGER,
    task_type INTEGER,
    attempts INTEGER,
    start_date_time VARCHAR,
    end_date_time VARCHAR,
    last_response VARCHAR,
    last_exception VARCHAR
);

CREATE TABLE MEASURING_UNIT(
    id INTEGER NOT NULL PRIMARY KEY,
    label VARCHAR,
    description VARCHAR,
    mnemonic VARCHAR
);

CREATE TABLE NOTIFICATION(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    message VARCHAR,
    date_time INTEGER
);

CREATE TABLE NOT_VISITING_STORE_REASON(
    id INTEGER NOT NULL PRIMARY KEY,
    label VARCHAR
);

CREATE TABLE PHOTO_TYPE(
    id INTEGER NOT NULL PRIMARY KEY,
    label VARCHAR
);

CREATE TABLE PROMOTER_PROPERTY(
    key VARCHAR NOT NULL PRIMARY KEY,
    value VARCHAR
);

CREATE TABLE QUESTION(
    id INTEGER NOT NULL PRIMARY KEY,
    question VARCHAR
);

CREATE TABLE QUESTION_CHOICE(
    id INTEGER NOT NULL PRIMARY KEY,
    question_id INTEGER,
    choice_id INTEGER,
    FOREIGN KEY (question_id) REFERENCES QUESTION(id),
    FOREIGN KEY (choice_id) REFERENCES CHOICE(id)
);

CREATE TABLE STORE(
    id INTEGER NOT NULL PRIMARY KEY,
    name VARCHAR,
    address VARCHAR,
    latitude DOUBLE,
    longitude DOUBLE,
    icon VARCHAR,
    deleted INTEGER
);

CREATE TABLE STORE_EXTRA_PROPERTY(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    key VARCHAR,
    value VARCHAR,
    store_id INTEGER,
    FOREIGN KEY (store_id) REFERENCES STORE(id)
);

CREATE TABLE TRACKING_LOCATION(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    latitude DOUBLE,
    longitude DOUBLE,
    time INTEGER,
    in_site BOOLEAN
);

CREATE TABLE TRADEMARK(
    id INTEGER NOT NULL PRIMARY KEY,
    name VARCHAR,
    require_photos INTEGER,
    icon VARCHAR,
    min_check_in_distance INTEGER,
    min_check_out_distance INTEGER
);

CREATE TABLE TRADEMARK_COMPETITION_REL(
    id INTEGER NOT NULL PRIMARY KEY,
    trademark_id INTEGER,
    competition_trademark_id INTEGER,
    FOREIGN KEY (trademark_id) REFERENCES TRADEMARK(id),
    FOREIGN KEY (competition_trademark_id) REFERENCES TRADEMARK(id)
);

CREATE TABLE TRADEMARK_EXHIBITION_TYPE(
    id INTEGER NOT NULL PRIMARY KEY,
    trademark_id INTEGER,
    exhibition_type_id INTEGER,
    FOREIGN KEY (trademark_id) REFERENCES TRADEMARK(id),
    FOREIGN KEY (exhibition_type_id) REFERENCES EXHIBITION_TYPE(id)
);

CREATE TABLE TRADEMARK_EXTRA_PROPERTY(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    key VARCHAR,
    value VARCHAR,
    trademark_id INTEGER,
    FOREIGN KEY (trademark_id) REFERENCES TRADEMARK(id)
);

CREATE TABLE TRADEMARK_PHOTO_TYPE(
    id INTEGER NOT NULL PRIMARY KEY,
    trademark_id INTEGER,
    photo_type_id INTEGER,
    is_comment INTEGER,
    FOREIGN KEY (trademark_id) REFERENCES TRADEMARK(id),
    FOREIGN KEY (photo_type_id) REFERENCES PHOTO_TYPE(id)
);

CREATE TABLE TRADEMARK_QUESTION(
    id INTEGER NOT NULL PRIMARY KEY,
    trademark_id INTEGER,
    question_id INTEGER,
    FOREIGN KEY (trademark_id) REFERENCES TRADEMARK(id),
    FOREIGN KEY (question_id) REFERENCES QUESTION(id)
);

CREATE TABLE WORK_PLAN_LOG(
    id INTEGER NOT NULL PRIMARY KEY,
    download_date VARCHAR
);

CREATE TABLE ACTIVATION(
    id INTEGER NOT NULL PRIMARY KEY,
    trademark_id INTEGER,
    description VARCHAR,
    online BOOLEAN,
    special BOOLEAN,
    FOREIGN KEY (trademark_id) REFERENCES TRADEMARK(id)
);

CREATE TABLE ACTIVATION_QUESTION(
    id INTEGER NOT NULL PRIMARY KEY,
    question VARCHAR,
    type VARCHAR,
    trigger_choice_id INTEGER,
    photo_supported INTEGER,
    activation_id INTEGER,
    FOREIGN KEY (activation_id) REFERENCES ACTIVATION(id)
);

CREATE TABLE ACTIVATION_STORE(
    id INTEGER NOT NULL PRIMARY KEY,
    store_id INTEGER,
    activation_id INTEGER,
    FOREIGN KEY (store_id) REFERENCES STORE(id),
    FOREIGN KEY (activation_id) REFERENCES ACTIVATION(id)
);

CREATE TABLE CATEGORY_PHOTO_TYPE(
    id INTEGER NOT NULL PRIMARY KEY,
    photo_type_id INTEGER,
    category_id INTEGER,
    FOREIGN KEY (photo_type_id) REFERENCES PHOTO_TYPE(id),
    FOREIGN KEY (category_id) REFERENCES CATEGORY(id)
);

CREATE TABLE CHECK_IN(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    store_id INTEGER,
    promoter_latitude DOUBLE,
    promoter_longitude DOUBLE,
    photo VARCHAR,
    date_time VARCHAR,
    battery_level DOUBLE,
    FOREIGN KEY (store_id) REFERENCES STORE(id)
);

CREATE TABLE CHECK_OUT(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    store_id INTEGER,
    promoter_latitude DOUBLE,
    promoter_longitude DOUBLE,
    date_time VARCHAR,
    task_file_name VARCHAR,
    is_synchronized BOOLEAN,
    FOREIGN KEY (store_id) REFERENCES STORE(id)
);

CREATE TABLE INDICATOR(
    id INTEGER NOT NULL PRIMARY KEY,
    name VARCHAR,
    description VARCHAR,
    indicator_type_id INTEGER,
    measuring_unit_id INTEGER,
    FOREIGN KEY (indicator_type_id) REFERENCES INDICATOR_TYPE(id),
    FOREIGN KEY (measuring_unit_id) REFERENCES MEASURING_UNIT(id)
);

CREATE TABLE NOT_VISITING_STORE(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    store_id INTEGER,
    not_visiting_store_reason_id INTEGER,
    FOREIGN KEY (store_id) REFERENCES STORE(id),
    FOREIGN KEY (not_visiting_store_reason_id) REFERENCES NOT_VISITING_STORE_REASON(id)
);

CREATE TABLE PRODUCT(
    id INTEGER NOT NULL PRIMARY KEY,
    name VARCHAR,
    icon VARCHAR,
    require_photos INTEGER,
    trademark_id INTEGER,
    FOREIGN KEY (trademark_id) REFERENCES TRADEMARK(id)
);

CREATE TABLE PRODUCT_COMPETITION_REL(
    id INTEGER NOT NULL PRIMARY KEY,
    product_id INTEGER,
    competition_product_id INTEGER,
    FOREIGN KEY (product_id) REFERENCES PRODUCT(id),
    FOREIGN KEY (competition_product_id) REFERENCES PRODUCT(id)
);

CREATE TABLE PRODUCT_EXHIBITION_TYPE(
    id INTEGER NOT NULL PRIMARY KEY,
    product_id INTEGER,
    exhibition_type_id INTEGER,
    FOREIGN KEY (product_id) REFERENCES PRODUCT(id),
    FOREIGN KEY (exhibition_type_id) REFERENCES EXHIBITION_TYPE(id)
);

CREATE TABLE PRODUCT_EXTRA_PROPERTY(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    key VARCHAR,
    value VARCHAR,
    product_id INTEGER,
    FOREIGN KEY (product_id) REFERENCES PRODUCT(id)
);

CREATE TABLE PRODUCT_INDICATOR(
    id INTEGER NOT NULL PRIMARY KEY,
    product_id INTEGER,
    indicator_id INTEGER,
    FOREIGN KEY (product_id) REFERENCES PRODUCT(id),
    FOREIGN KEY (indicator_id) REFERENCES INDICATOR(id)
);

CREATE TABLE PRODUCT_PHOTO_TYPE(
    id INTEGER NOT NULL PRIMARY KEY,
    photo_type_id INTEGER,
    product_id INTEGER,
    FOREIGN KEY (photo_type_id) REFERENCES PHOTO_TYPE(id),
    FOREIGN KEY (product_id) REFERENCES PRODUCT(id)
);

CREATE TABLE STORE_PRODUCT_INDICATOR(
    id INTEGER NOT NULL PRIMARY KEY,
    store_id INTEGER,
    indicator_id INTEGER,
    product_id INTEGER,
    FOREIGN KEY (store_id) REFERENCES STORE(id),
    FOREIGN KEY (indicator_id) REFERENCES INDICATOR(id),
    FOREIGN KEY (product_id) REFERENCES PRODUCT(id)
);

CREATE TABLE STORE_TRADEMARK(
    id INTEGER NOT NULL PRIMARY KEY,
    store_id INTEGER,
    trademark_id INTEGER,
    FOREIGN KEY (store_id) REFERENCES STORE(id),
    FOREIGN KEY (trademark_id) REFERENCES TRADEMARK(id)
);

CREATE TABLE STORE_TRADEMARK_CATEGORY(
    id INTEGER NOT NULL PRIMARY KEY,
    store_trademark_id INTEGER,
    category_id INTEGER,
    FOREIGN KEY (store_trademark_id) REFERENCES STORE_TRADEMARK(id),
    FOREIGN KEY (category_id) REFERENCES CATEGORY(id)
);

CREATE TABLE STORE_TRADEMARK_CATEGORY_PHOTO(
    id INTEGER NOT NULL PRIMARY KEY,
    photo VARCHAR,
    photo_type_id INTEGER,
    store_trademark_category_id INTEGER,
    FOREIGN KEY (photo_type_id) REFERENCES PHOTO_TYPE(id),
    FOREIGN KEY (store_trademark_category_id) REFERENCES STORE_TRADEMARK_CATEGORY(id)
);

CREATE TABLE STORE_TRADEMARK_CATEGORY_PRODUCT(
    id INTEGER NOT NULL PRIMARY KEY,
    list_price VARCHAR,
    stock INTEGER,
    store_trademark_category_id INTEGER,
    product_id INTEGER,
    FOREIGN KEY (store_trademark_category_id) REFERENCES STORE_TRADEMARK_CATEGORY(id),
    FOREIGN KEY (product_id) REFERENCES PRODUCT(id)
);

CREATE TABLE STORE_TRADEMARK_CATEGORY_PRODUCT_PHOTO(
    id INTEGER NOT NULL PRIMARY KEY,
    photo VARCHAR,
    photo_type_id INTEGER,
    store_trademark_category_product_id INTEGER,
    FOREIGN KEY (photo_type_id) REFERENCES PHOTO_TYPE(id),
    FOREIGN KEY (store_trademark_category_product_id) REFERENCES STORE_TRADEMARK_CATEGORY_PRODUCT(id)
);

CREATE TABLE STORE_TRADEMARK_PHOTO(
    photo VARCHAR,
    photo_type_id INTEGER,
    comment VARCHAR,
    creation_time TIMESTAMP,
    id INTEGER NOT NULL PRIMARY KEY,
    store_trademark_id INTEGER,
    FOREIGN KEY (photo_type_id) REFERENCES PHOTO_TYPE(id),
    FOREIGN KEY (store_trademark_id) REFERENCES STORE_TRADEMARK(id)
);

CREATE TABLE TRADEMARK_INDICATOR(
    id INTEGER NOT NULL PRIMARY KEY,
    trademark_id INTEGER,
    indicator_id INTEGER,
    FOREIGN KEY (trademark_id) REFERENCES TRADEMARK(id),
    FOREIGN KEY (indicator_id) REFERENCES INDICATOR(id)
);

CREATE TABLE TRADEMARK_INDICATOR_INPUT(
    id INTEGER NOT NULL PRIMARY KEY,
    value DOUBLE,
    competition_trademark_value DOUBLE,
    indicator_id INTEGER,
    exhibition_type_id INTEGER,
    competition_trademark_id INTEGER,
    store_trademark_id INTEGER,
    FOREIGN KEY (indicator_id) REFERENCES INDICATOR(id),
    FOREIGN KEY (exhibition_type_id) REFERENCES EXHIBITION_TYPE(id),
    FOREIGN KEY (competition_trademark_id) REFERENCES TRADEMARK(id),
    FOREIGN KEY (store_trademark_id) REFERENCES STORE_TRADEMARK(id)
);

CREATE TABLE TRADEMARK_QUESTION_ANSWER(
    id INTEGER NOT NULL PRIMARY KEY,
    store_trademark_id INTEGER,
    question_id INTEGER,
    choice_id INTEGER,
    FOREIGN KEY (store_trademark_id) REFERENCES STORE_TRADEMARK(id),
    FOREIGN KEY (question_id) REFERENCES QUESTION(id),
    FOREIGN KEY (choice_id) REFERENCES CHOICE(id)
);

CREATE TABLE ACTIVATION_CHOICE(
    id INTEGER NOT NULL PRIMARY KEY,
    label VARCHAR,
    value INTEGER,
    question_id INTEGER,
    FOREIGN KEY (question_id) REFERENCES ACTIVATION_QUESTION(id)
);

CREATE TABLE ACTIVATION_IMPL(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    store_trademark_id INTEGER,
    activation_id INTEGER,
    respondent_name VARCHAR,
    start_time VARCHAR,
    end_time VARCHAR,
    FOREIGN KEY (store_trademark_id) REFERENCES STORE_TRADEMARK(id),
    FOREIGN KEY (activation_id) REFERENCES ACTIVATION(id)
);

CREATE TABLE ACTIVATION_QUESTION_ANSWER(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    activation_impl_id INTEGER,
    question_id INTEGER,
    value DOUBLE,
    photo VARCHAR,
    value_string VARCHAR,
    FOREIGN KEY (activation_impl_id) REFERENCES ACTIVATION_IMPL(id),
    FOREIGN KEY (question_id) REFERENCES ACTIVATION_QUESTION(id)
);

CREATE TABLE ACTIVATION_QUESTION_CHOICE(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    activation_question_answer_id INTEGER,
    choice_id INTEGER,
    FOREIGN KEY (activation_question_answer_id) REFERENCES ACTIVATION_QUESTION_ANSWER(id),
    FOREIGN KEY (choice_id) REFERENCES ACTIVATION_CHOICE(id)
);

CREATE TABLE INDICATOR_INPUT(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    value DOUBLE,
    competition_product_value DOUBLE,
    indicator_id INTEGER,
    exhibition_type_id INTEGER,
    competition_product_id INTEGER,
    store_trademark_category_product_id INTEGER,
    FOREIGN KEY (indicator_id) REFERENCES INDICATOR(id),
    FOREIGN KEY (exhibition_type_id) REFERENCES EXHIBITION_TYPE(id),
    FOREIGN KEY (competition_product_id) REFERENCES PRODUCT(id),
    FOREIGN KEY (store_trademark_category_product_id) REFERENCES STORE_TRADEMARK_CATEGORY_PRODUCT(id)
)
