/*
 * Converts between JSON text and Java objects with Gson behind a lazily created singleton. The
 * private constructor runs on the first getInstance call and sets the static Gson that jsonToBean
 * and beanToJson use. jsonToListBean instead reads the text as a JSON array and maps each element
 * with its own new Gson.
 */
package com.pribevan.www.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pribevan.www.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class DataMapper {
    private static volatile DataMapper sDataMapper;
    private static Gson sGson;

    public static DataMapper getInstance() {
        if (sDataMapper == null) {
            synchronized (DataMapper.class) {
                if (sDataMapper == null) {
                    sDataMapper = new DataMapper();
                }
            }
        }
        return sDataMapper;
    }

    private DataMapper() {
        // HTML escaping is off, so characters such as < and = are written as-is instead of as
        // unicode escapes.
        sGson = new GsonBuilder().disableHtmlEscaping().create();
    }

    public <B> B jsonToBean(String json, Class<B> bClass) {
        B bean;
        bean = sGson.fromJson(json, bClass);
        return bean;
    }

    public String beanToJson(Object bean) {
        return sGson.toJson(bean);
    }

    /**
     * 将JSON数组解析为指定类型的集合，解析失败时返回已解析的部分
     */
    public <B> List<B> jsonToListBean(String resultJson, Class<B> bean) {
        List<B> beanList = new ArrayList<>();
        try {
            JsonArray jsonElements = new JsonParser().parse(resultJson).getAsJsonArray();
            for (JsonElement element : jsonElements) {
                B goods = new Gson().fromJson(element, bean);
                beanList.add(goods);
            }
        } catch (Exception e) {
            // For an array like [a, bad, c], only a is returned.
            Logger.e(e.getMessage());
        }

        return beanList;
    }
}
