package com.aldalor.model;

public class Graph_Bean {
}
