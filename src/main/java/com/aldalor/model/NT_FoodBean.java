package com.aldalor.model;

public class NT_FoodBean {
}
