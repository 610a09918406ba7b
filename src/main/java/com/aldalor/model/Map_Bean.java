package com.aldalor.model;

public class Map_Bean {
}
