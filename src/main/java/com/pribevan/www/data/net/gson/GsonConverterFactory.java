package com.pribevan.www.data.net.gson;

import com.google.gson.Gson;

import retrofit2.Converter;

/**
 * Gson converter of the Retrofit services: the one of retrofit's converter-gson.
 */
public final class GsonConverterFactory {

    private GsonConverterFactory() {
    }

    public static Converter.Factory create() {
        return retrofit2.converter.gson.GsonConverterFactory.create(new Gson());
    }
}
