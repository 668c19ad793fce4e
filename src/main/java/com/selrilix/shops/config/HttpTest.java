/*
 * Supplies four fixed JSON texts, one per static method, each shaped as the same envelope: a data
 * object holding total, pageNo and a list array of rows, plus a top-level success flag set to
 * true. The methods take no arguments, read no fields and share no state, so they can be called in
 * any order and any number of times with the same result. They return plain strings rather than
 * parsed objects, so the field names and value types written here must line up with whatever code
 * parses them.
 */
package com.selrilix.shops.config;

/**
 * Declares no fields, so nothing links one method to another; each returns a self-contained
 * document, and editing one list cannot change what the others return. Every member is static, so
 * callers use the class name directly and never need an instance.
 */
public class HttpTest {

    /**
     * Returns a paged product list whose data.list holds eleven rows. All eleven share every value
     * except productName, whose trailing number runs from 1 to 11. They all carry the same id and
     * the same productId, so code that keys or de-duplicates rows by either field ends up with one
     * row instead of eleven. Each row mixes value types: costPrice is a quoted decimal string,
     * createtime is quoted text in a year-month-day hour:minute:second layout, and groundtime,
     * quantity, saleCount, state and weight are bare JSON numbers. A parser mapping these fields
     * must accept exactly those types.
     */
    public static String getShareProductList(){
        // The whole expression joins string literals only, so Java treats it as a constant
        // expression, and every call returns the same interned String rather than building a new
        // one. Inner quotes are escaped as \" and each \n ends one line of the indented JSON. The
        // text ends with two newlines after the closing brace. JSON parsers ignore whitespace
        // after the top-level value, so this tail does not affect parsing. When editing, keep a
        // comma after every row object except the last one; a stray or missing comma makes the
        // text invalid JSON.
        return "{\n" +
                "    \"data\":{\n" +
                "        \"total\":1,\n" +
                "        \"pageNo\":1,\n" +
                "        \"list\":[\n" +
                "            {\n" +
                "                \"alertQuantity\":0,\n" +
                "                \"alertQuantityStr\":\"\",\n" +
                "                \"costPrice\":\"236.00\",\n" +
                "                \"createtime\":\"2016-12-20 16:12:55\",\n" +
                "                \"groundtime\":1486453335000,\n" +
                "                \"id\":241,\n" +
                "                \"isRecommend\":0,\n" +
                "                \"merchantId\":304,\n" +
                "                \"merchantName\":\"示例商户\",\n" +
                "                \"productId\":867,\n" +
                "                \"productName\":\"六妙白茶 福鼎白茶 六妙庄园窖藏福建白茶老树寿眉 Y-LM1704 300g 1\",\n" +
                "                \"quantity\":0,\n" +
                "                \"saleCount\":2,\n" +
                "                \"state\":1,\n" +
                "                \"weight\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"alertQuantity\":0,\n" +
                "                \"alertQuantityStr\":\"\",\n" +
                "                \"costPrice\":\"236.00\",\n" +
                "                \"createtime\":\"2016-12-20 16:12:55\",\n" +
                "                \"groundtime\":1486453335000,\n" +
                "                \"id\":241,\n" +
                "                \"isRecommend\":0,\n" +
                "                \"merchantId\":304,\n" +
                "                \"merchantName\":\"示例商户\",\n" +
                "                \"productId\":867,\n" +
                "                \"productName\":\"六妙白茶 福鼎白茶 六妙庄园窖藏福建白茶老树寿眉 Y-LM1704 300g 2\",\n" +
                "                \"quantity\":0,\n" +
                "                \"saleCount\":2,\n" +
                "                \"state\":1,\n" +
                "                \"weight\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"alertQuantity\":0,\n" +
                "                \"alertQuantityStr\":\"\",\n" +
                "                \"costPrice\":\"236.00\",\n" +
                "                \"createtime\":\"2016-12-20 16:12:55\",\n" +
                "                \"groundtime\":1486453335000,\n" +
                "                \"id\":241,\n" +
                "                \"isRecommend\":0,\n" +
                "                \"merchantId\":304,\n" +
                "                \"merchantName\":\"示例商户\",\n" +
                "                \"productId\":867,\n" +
                "                \"productName\":\"六妙白茶 福鼎白茶 六妙庄园窖藏福建白茶老树寿眉 Y-LM1704 300g 3\",\n" +
                "                \"quantity\":0,\n" +
                "                \"saleCount\":2,\n" +
                "                \"state\":1,\n" +
                "                \"weight\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"alertQuantity\":0,\n" +
                "                \"alertQuantityStr\":\"\",\n" +
                "                \"costPrice\":\"236.00\",\n" +
                "                \"createtime\":\"2016-12-20 16:12:55\",\n" +
                "                \"groundtime\":1486453335000,\n" +
                "                \"id\":241,\n" +
                "                \"isRecommend\":0,\n" +
                "                \"merchantId\":304,\n" +
                "                \"merchantName\":\"示例商户\",\n" +
                "                \"productId\":867,\n" +
                "                \"productName\":\"六妙白茶 福鼎白茶 六妙庄园窖藏福建白茶老树寿眉 Y-LM1704 300g 4\",\n" +
                "                \"quantity\":0,\n" +
                "                \"saleCount\":2,\n" +
                "                \"state\":1,\n" +
                "                \"weight\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"alertQuantity\":0,\n" +
                "                \"alertQuantityStr\":\"\",\n" +
                "                \"costPrice\":\"236.00\",\n" +
                "                \"createtime\":\"2016-12-20 16:12:55\",\n" +
                "                \"groundtime\":1486453335000,\n" +
                "                \"id\":241,\n" +
                "                \"isRecommend\":0,\n" +
                "                \"merchantId\":304,\n" +
                "                \"merchantName\":\"示例商户\",\n" +
                "                \"productId\":867,\n" +
                "                \"productName\":\"六妙白茶 福鼎白茶 六妙庄园窖藏福建白茶老树寿眉 Y-LM1704 300g 5\",\n" +
                "                \"quantity\":0,\n" +
                "                \"saleCount\":2,\n" +
                "                \"state\":1,\n" +
                "                \"weight\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"alertQuantity\":0,\n" +
                "                \"alertQuantityStr\":\"\",\n" +
                "                \"costPrice\":\"236.00\",\n" +
                "                \"createtime\":\"2016-12-20 16:12:55\",\n" +
                "                \"groundtime\":1486453335000,\n" +
                "                \"id\":241,\n" +
                "                \"isRecommend\":0,\n" +
                "                \"merchantId\":304,\n" +
                "                \"merchantName\":\"示例商户\",\n" +
                "                \"productId\":867,\n" +
                "                \"productName\":\"六妙白茶 福鼎白茶 六妙庄园窖藏福建白茶老树寿眉 Y-LM1704 300g 6\",\n" +
                "                \"quantity\":0,\n" +
                "                \"saleCount\":2,\n" +
                "                \"state\":1,\n" +
                "                \"weight\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"alertQuantity\":0,\n" +
                "                \"alertQuantityStr\":\"\",\n" +
                "                \"costPrice\":\"236.00\",\n" +
                "                \"createtime\":\"2016-12-20 16:12:55\",\n" +
                "                \"groundtime\":1486453335000,\n" +
                "                \"id\":241,\n" +
                "                \"isRecommend\":0,\n" +
                "                \"merchantId\":304,\n" +
                "                \"merchantName\":\"示例商户\",\n" +
                "                \"productId\":867,\n" +
                "                \"productName\":\"六妙白茶 福鼎白茶 六妙庄园窖藏福建白茶老树寿眉 Y-LM1704 300g 7\",\n" +
                "                \"quantity\":0,\n" +
                "                \"saleCount\":2,\n" +
                "                \"state\":1,\n" +
                "                \"weight\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"alertQuantity\":0,\n" +
                "                \"alertQuantityStr\":\"\",\n" +
                "                \"costPrice\":\"236.00\",\n" +
                "                \"createtime\":\"2016-12-20 16:12:55\",\n" +
                "                \"groundtime\":1486453335000,\n" +
                "                \"id\":241,\n" +
                "                \"isRecommend\":0,\n" +
                "                \"merchantId\":304,\n" +
                "                \"merchantName\":\"示例商户\",\n" +
                "                \"productId\":867,\n" +
                "                \"productName\":\"六妙白茶 福鼎白茶 六妙庄园窖藏福建白茶老树寿眉 Y-LM1704 300g 8\",\n" +
                "                \"quantity\":0,\n" +
                "                \"saleCount\":2,\n" +
                "                \"state\":1,\n" +
                "                \"weight\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"alertQuantity\":0,\n" +
                "                \"alertQuantityStr\":\"\",\n" +
                "                \"costPrice\":\"236.00\",\n" +
                "                \"createtime\":\"2016-12-20 16:12:55\",\n" +
                "                \"groundtime\":1486453335000,\n" +
                "                \"id\":241,\n" +
                "                \"isRecommend\":0,\n" +
                "                \"merchantId\":304,\n" +
                "                \"merchantName\":\"示例商户\",\n" +
                "                \"productId\":867,\n" +
                "                \"productName\":\"六妙白茶 福鼎白茶 六妙庄园窖藏福建白茶老树寿眉 Y-LM1704 300g 9\",\n" +
                "                \"quantity\":0,\n" +
                "                \"saleCount\":2,\n" +
                "                \"state\":1,\n" +
                "                \"weight\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"alertQuantity\":0,\n" +
                "                \"alertQuantityStr\":\"\",\n" +
                "                \"costPrice\":\"236.00\",\n" +
                "                \"createtime\":\"2016-12-20 16:12:55\",\n" +
                "                \"groundtime\":1486453335000,\n" +
                "                \"id\":241,\n" +
                "                \"isRecommend\":0,\n" +
                "                \"merchantId\":304,\n" +
                "                \"merchantName\":\"示例商户\",\n" +
                "                \"productId\":867,\n" +
                "                \"productName\":\"六妙白茶 福鼎白茶 六妙庄园窖藏福建白茶老树寿眉 Y-LM1704 300g 10\",\n" +
                "                \"quantity\":0,\n" +
                "                \"saleCount\":2,\n" +
                "                \"state\":1,\n" +
                "                \"weight\":0\n" +
                "            },\n" +
                "            {\n" +
                "                \"alertQuantity\":0,\n" +
                "                \"alertQuantityStr\":\"\",\n" +
                "                \"costPrice\":\"236.00\",\n" +
                "                \"createtime\":\"2016-12-20 16:12:55\",\n" +
                "                \"groundtime\":1486453335000,\n" +
                "                \"id\":241,\n" +
                "                \"isRecommend\":0,\n" +
                "                \"merchantId\":304,\n" +
                "                \"merchantName\":\"示例商户\",\n" +
                "                \"productId\":867,\n" +
                "                \"productName\":\"六妙白茶 福鼎白茶 六妙庄园窖藏福建白茶老树寿眉 Y-LM1704 300g 11\",\n" +
                "                \"quantity\":0,\n" +
                "                \"saleCount\":2,\n" +
                "                \"state\":1,\n" +
                "                \"weight\":0\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"success\":true\n" +
                "}\n\n";
    }

    /**
     * Returns a paged list of ten team rows with the same envelope as the product list. Only
     * realName differs between rows, ending in the numbers 1 through 10. Every row repeats the
     * same id, merchantId and userId, so grouping or keying by any of those folds all ten rows
     * into one. The codes joinType, status and type are quoted strings such as "0" and "1", not
     * JSON numbers. A reader that expects integers for them must convert the text first. The row
     * objects here have no pic field.
     */
    public static String getInvestTeamList(){
        // Unlike the other three methods, this text stops right at the closing brace with no
        // trailing newline. That difference matters only to code that compares raw strings, not to
        // a JSON parser. Every type value in this list is "1", while the list returned by
        // getJoinTeamList uses "0". Code telling the two lists apart by that field depends on
        // these values staying as they are.
        return "{\n" +
                "    \"data\":{\n" +
                "        \"total\":1,\n" +
                "        \"pageNo\":1,\n" +
                "        \"list\":[\n" +
                "            {\n" +
                "                \"createTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"id\":8,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":1,\n" +
                "                \"phone\":\"13900000000\",\n" +
                "                \"realName\":\"测试1\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"1\",\n" +
                "                \"updateTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"userId\":425\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"id\":8,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":1,\n" +
                "                \"phone\":\"13900000000\",\n" +
                "                \"realName\":\"测试2\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"1\",\n" +
                "                \"updateTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"userId\":425\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"id\":8,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":1,\n" +
                "                \"phone\":\"13900000000\",\n" +
                "                \"realName\":\"测试3\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"1\",\n" +
                "                \"updateTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"userId\":425\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"id\":8,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":1,\n" +
                "                \"phone\":\"13900000000\",\n" +
                "                \"realName\":\"测试4\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"1\",\n" +
                "                \"updateTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"userId\":425\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"id\":8,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":1,\n" +
                "                \"phone\":\"13900000000\",\n" +
                "                \"realName\":\"测试5\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"1\",\n" +
                "                \"updateTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"userId\":425\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"id\":8,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":1,\n" +
                "                \"phone\":\"13900000000\",\n" +
                "                \"realName\":\"测试6\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"1\",\n" +
                "                \"updateTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"userId\":425\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"id\":8,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":1,\n" +
                "                \"phone\":\"13900000000\",\n" +
                "                \"realName\":\"测试7\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"1\",\n" +
                "                \"updateTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"userId\":425\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"id\":8,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":1,\n" +
                "                \"phone\":\"13900000000\",\n" +
                "                \"realName\":\"测试8\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"1\",\n" +
                "                \"updateTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"userId\":425\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"id\":8,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":1,\n" +
                "                \"phone\":\"13900000000\",\n" +
                "                \"realName\":\"测试9\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"1\",\n" +
                "                \"updateTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"userId\":425\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"id\":8,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":1,\n" +
                "                \"phone\":\"13900000000\",\n" +
                "                \"realName\":\"测试10\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"1\",\n" +
                "                \"updateTime\":\"2018-03-20 12:03:00\",\n" +
                "                \"userId\":425\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"success\":true\n" +
                "}";
    }

    /**
     * Returns a paged list of ten rows with the same fields as getInvestTeamList plus a pic
     * string. Every row shares the same id, merchantId, userId and phone, and type is "0" in each.
     * The first five rows have realName values ending in the numbers 11 to 15. The last five share
     * one realName with no number, so those five are identical in every field. Any logic that
     * removes duplicate rows would collapse them into one.
     */
    public static String getJoinTeamList(){
        // Each pic value is an absolute URL written as an ordinary quoted string. Its slashes need
        // no escaping in JSON, and it contains no quote characters that would need a backslash.
        // createTime and updateTime hold the same text in every row, so sorting by either one
        // leaves the list in its written order only if the sort is stable. This text ends with a
        // single newline after the closing brace.
        return "{\n" +
                "    \"data\":{\n" +
                "        \"total\":1,\n" +
                "        \"pageNo\":1,\n" +
                "        \"list\":[\n" +
                "            {\n" +
                "                \"createTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"id\":10,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":6,\n" +
                "                \"phone\":\"15900000000\",\n" +
                "                \"pic\":\"http://img.shop.example/store/images/50c015e6-d46e-4307-81a7-da46347ff585.output_takephoto\",\n" +
                "                \"realName\":\"测试11\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"0\",\n" +
                "                \"updateTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"userId\":475\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"id\":10,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":6,\n" +
                "                \"phone\":\"15900000000\",\n" +
                "                \"pic\":\"http://img.shop.example/store/images/50c015e6-d46e-4307-81a7-da46347ff585.output_takephoto\",\n" +
                "                \"realName\":\"测试12\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"0\",\n" +
                "                \"updateTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"userId\":475\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"id\":10,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":6,\n" +
                "                \"phone\":\"15900000000\",\n" +
                "                \"pic\":\"http://img.shop.example/store/images/50c015e6-d46e-4307-81a7-da46347ff585.output_takephoto\",\n" +
                "                \"realName\":\"测试13\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"0\",\n" +
                "                \"updateTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"userId\":475\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"id\":10,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":6,\n" +
                "                \"phone\":\"15900000000\",\n" +
                "                \"pic\":\"http://img.shop.example/store/images/50c015e6-d46e-4307-81a7-da46347ff585.output_takephoto\",\n" +
                "                \"realName\":\"测试14\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"0\",\n" +
                "                \"updateTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"userId\":475\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"id\":10,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":6,\n" +
                "                \"phone\":\"15900000000\",\n" +
                "                \"pic\":\"http://img.shop.example/store/images/50c015e6-d46e-4307-81a7-da46347ff585.output_takephoto\",\n" +
                "                \"realName\":\"测试15\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"0\",\n" +
                "                \"updateTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"userId\":475\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"id\":10,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":6,\n" +
                "                \"phone\":\"15900000000\",\n" +
                "                \"pic\":\"http://img.shop.example/store/images/50c015e6-d46e-4307-81a7-da46347ff585.output_takephoto\",\n" +
                "                \"realName\":\"测试\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"0\",\n" +
                "                \"updateTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"userId\":475\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"id\":10,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":6,\n" +
                "                \"phone\":\"15900000000\",\n" +
                "                \"pic\":\"http://img.shop.example/store/images/50c015e6-d46e-4307-81a7-da46347ff585.output_takephoto\",\n" +
                "                \"realName\":\"测试\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"0\",\n" +
                "                \"updateTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"userId\":475\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"id\":10,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":6,\n" +
                "                \"phone\":\"15900000000\",\n" +
                "                \"pic\":\"http://img.shop.example/store/images/50c015e6-d46e-4307-81a7-da46347ff585.output_takephoto\",\n" +
                "                \"realName\":\"测试\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"0\",\n" +
                "                \"updateTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"userId\":475\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"id\":10,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":6,\n" +
                "                \"phone\":\"15900000000\",\n" +
                "                \"pic\":\"http://img.shop.example/store/images/50c015e6-d46e-4307-81a7-da46347ff585.output_takephoto\",\n" +
                "                \"realName\":\"测试\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"0\",\n" +
                "                \"updateTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"userId\":475\n" +
                "            },\n" +
                "            {\n" +
                "                \"createTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"id\":10,\n" +
                "                \"joinType\":\"0\",\n" +
                "                \"merchantId\":6,\n" +
                "                \"phone\":\"15900000000\",\n" +
                "                \"pic\":\"http://img.shop.example/store/images/50c015e6-d46e-4307-81a7-da46347ff585.output_takephoto\",\n" +
                "                \"realName\":\"测试\",\n" +
                "                \"remark\":\"\",\n" +
                "                \"status\":\"0\",\n" +
                "                \"type\":\"0\",\n" +
                "                \"updateTime\":\"2018-04-11 09:59:44\",\n" +
                "                \"userId\":475\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"success\":true\n" +
                "}\n";
    }

    /**
     * Returns a paged list of four rows that use a different row layout from the team lists: name,
     * joinTime, state, stateStr, type, typeStr and pic. Here state and type are bare JSON numbers,
     * not quoted strings, and each one has a matching display label in its Str field. A reader
     * therefore gets both the code and its label and does not need to map one to the other itself.
     */
    public static String getMyDistributorList() {
        // The labels follow a fixed pairing across the rows. The second row is the only one with
        // state 0 and type 2, and it has its own stateStr and typeStr. The other three rows all
        // have state 1 and type 1, and they share identical labels for those values. If a code is
        // changed while editing, its matching Str field must change with it, or the two will
        // disagree. The second and third rows have the same joinTime text, and every row uses the
        // same pic URL.
        return "{\n" +
                "    \"data\":{\n" +
                "        \"total\":1,\n" +
                "        \"pageNo\":1,\n" +
                "        \"list\":[\n" +
                "            {\n" +
                "                \"name\":\"测试01\",\n" +
                "                \"joinTime\":\"2018-07-17 09:32:08\",\n" +
                "                \"state\":1,\n" +
                "                \"stateStr\":\"正常\",\n" +
                "                \"type\":1,\n" +
                "                \"typeStr\":\"一级\",\n" +
                "                \"pic\":\"http://img.shop.example/store/images/4e981b25-986d-48b2-b659-6aa4685d7c84.png\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\":\"测试02\",\n" +
                "                \"joinTime\":\"2018-07-18 08:23:07\",\n" +
                "                \"state\":0,\n" +
                "                \"stateStr\":\"冻结\",\n" +
                "                \"type\":2,\n" +
                "                \"typeStr\":\"二级\",\n" +
                "                \"pic\":\"http://img.shop.example/store/images/4e981b25-986d-48b2-b659-6aa4685d7c84.png\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\":\"测试03\",\n" +
                "                \"joinTime\":\"2018-07-18 08:23:07\",\n" +
                "                \"state\":1,\n" +
                "                \"stateStr\":\"正常\",\n" +
                "                \"type\":1,\n" +
                "                \"typeStr\":\"一级\",\n" +
                "                \"pic\":\"http://img.shop.example/store/images/4e981b25-986d-48b2-b659-6aa4685d7c84.png\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"name\":\"测试04\",\n" +
                "                \"joinTime\":\"2018-07-18 08:23:07\",\n" +
                "                \"state\":1,\n" +
                "                \"stateStr\":\"正常\",\n" +
                "                \"type\":1,\n" +
                "                \"typeStr\":\"一级\",\n" +
                "                \"pic\":\"http://img.shop.example/store/images/4e981b25-986d-48b2-b659-6aa4685d7c84.png\"\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"success\":true\n" +
                "}\n";
    }
}
