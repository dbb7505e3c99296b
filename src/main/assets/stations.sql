create table station (stationid text primary key, title text, accessurl text, bandwidth text, category text, dir1 text, dir2 text, dir3 text, dir4 text, schedule text);
insert into station values
('hk01', 'Harbour FM', 'http://streams.example/harbour32.mp3$$$$$$http://streams.example/harbour64.mp3@@@@@@http://streams.example/harbour128.mp3', '32 kbps$$$$$$64 kbps@@@@@@128 kbps', 'Music', 'Hong Kong', '', '', '', ''),
('hk02', 'Kowloon Classic', 'http://streams.example/classic64.mp3@@@@@@http://streams.example/classic128.mp3', '64 kbps@@@@@@128 kbps', 'Music', 'Hong Kong', 'Kowloon', '', '', ''),
('hk03', 'Temple Street Talk', 'http://streams.example/temple.mp3', '64 kbps', 'Talk', 'Hong Kong', 'Kowloon', '', '', 'http://programmes.example/temple'),
('hk04', 'Tsim Sha Tsui Hits', 'http://streams.example/tst.mp3', '128 kbps', 'Music', 'Hong Kong', 'Kowloon', 'Tsim Sha Tsui', '', ''),
('hk05', 'Star Ferry Pop', 'http://streams.example/ferry.mp3', '128 kbps', 'Music', 'Hong Kong', 'Kowloon', 'Tsim Sha Tsui', 'Waterfront', ''),
('hk06', 'Victoria Harbour News', 'http://streams.example/victoria.mp3', '64 kbps', 'News', 'Hong Kong', 'Kowloon', 'Tsim Sha Tsui', 'Waterfront', ''),
('hk07', 'Island Drama', 'http://streams.example/drama.mp3', '64 kbps', 'Talk', 'Hong Kong', 'Island', '', '', ''),
('hk08', 'Peak Sports', 'http://streams.example/peak32.mp3$$$$$$http://streams.example/peak64.mp3', '32 kbps$$$$$$64 kbps', 'Sports', 'Hong Kong', 'Island', '', '', ''),
('hk09', 'Ray''s Jazz Corner', 'http://streams.example/jazz.mp3', '128 kbps', 'Music', 'Hong Kong', 'Lantau', '', '', ''),
('hk10', 'World Service Relay', 'http://streams.example/world.mp3', '64 kbps', 'News', 'Worldwide', '', '', '', ''),
('hk11', 'Asia Business', 'http://streams.example/business.mp3', '64 kbps', 'News', 'Worldwide', 'Asia', '', '', 'http://programmes.example/business'),
('hk12', 'Pearl River Radio', 'http://streams.example/pearl.mp3', '64 kbps', 'Music', 'Worldwide', 'Asia', '', '', '');
