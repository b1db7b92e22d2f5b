package ad.source;

import app.reader.manager.AdProvider2;

public class AdSourceH implements AdProvider2 {
}
